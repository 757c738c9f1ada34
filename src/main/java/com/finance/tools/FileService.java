/*
 * Saves text or a serialized course-type list into the app's private files directory, and deletes
 * a file by path. Each save variant opens its own stream from the Context passed to the
 * constructor and closes that stream before returning. The three variants write different formats:
 * raw default-charset bytes, text with a trailing line separator, or Java object serialization.
 */
package com.finance.tools;

import android.content.Context;

import com.finance.modle.CourseTypeInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectOutputStream;
import java.util.List;

public class FileService {

	private Context context;

	public FileService(Context context) {
		this.context = context;
	}



	/**
	 * 保存内容到内部存储(文件用字节流比较好)
	 * 
	 * <h3>WARN</h3> 内部存储会存在大小限制,如果内部存储写满了.会影响app的正常运行
	 * 
	 * @param filename
	 * @param content
	 * @throws Exception
	 *             , 注意关闭流
	 */
	public void save(String filename, String content) throws Exception {
		// 两种模式:
		// 1. MODE_PRIVATE 私有模式, 外界的程序无权访问
		// 2. MODE_APPEND 追加模式
		FileOutputStream outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
		try {
			// getBytes() uses the platform default charset, so reading the file back needs that
			// same charset.
			outputStream.write(content.getBytes());// 字节写入
		} finally {
			outputStream.close();
		}
	}

	/**
	 * 删除文件
	 */
	public void delete(String fileName){
		// The path is used as given and is not resolved against getFilesDir() as in save1 and
		// save2. A file that does not exist is ignored.
		File caCheFile = new File(fileName);
		if(caCheFile.exists()){
			caCheFile.delete();
		}
	}
	
	/**
	 * save string to file.
	 */
	public void save1(String filename, String content) throws Exception {
		FileWriter fWriter = null; 
		BufferedWriter writer = null;  
		fWriter = new FileWriter(context.getFilesDir()+"/"+filename);  
		writer = new BufferedWriter(fWriter);  
		
		try {
			writer.write(content);
			// The file ends up holding the content plus one line separator.
			writer.newLine();
			writer.flush();
		} finally {
			writer.close();   
			fWriter.close();   
		}
	}	
	
	/**
	 * save obj to File.
	 */
	public void save2(String filename, List<CourseTypeInfo> courseTypeList) throws Exception {
		
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(context.getFilesDir()+"/"+filename));
			// The list and each CourseTypeInfo in it must be Serializable; otherwise writeObject
			// throws, and the exception is printed and rethrown.
			out.writeObject(courseTypeList);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			// A failure while closing is only printed, so it cannot replace an exception already
			// being thrown from the try block.
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	


	
}
