/*
 * Builds a path for a new photo or video file on external storage. Images go in "doudou/cache"
 * under the storage root, and videos go in a subfolder of the public Movies directory. The method
 * creates the directory if needed but never creates the file itself. The result is null when
 * storage is not mounted or the directory cannot be made.
 */
package com.finance.tools;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveMediaFile {

 public static final int MEDIA_TYPE_IMAGE = 1;
 public static final int MEDIA_TYPE_VIDEO = 2;
 /**
  * Request codes for results from capture activities; nothing else in this class reads them.
  */
 public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
 public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 200;
 public static final int CAPTURE_AUDIO_ACTIVITY_REQUEST_CODE = 300;
 
 /**
  * 检测 SDCard 
  * @param type
  * @return
  */
 public static File getOutputMediaFileUri(int type){
	 File file = null;
	 System.out.println("getExternalStorageState ------"+Environment.getExternalStorageState());
      // Only the read-write MEDIA_MOUNTED state continues, so read-only storage also returns null.
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    	  file = SaveMediaFile.getOutputMediaFile(type);
        }

      return file; 
 }

/**
 * Create a File for saving an image or video
 * @param type
 * @return
 */
private static File getOutputMediaFile(int type){
     File mediaFile = null;
	 File mediaStorageDir = null;
	 if (type == MEDIA_TYPE_IMAGE){
	      mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/doudou/cache/");
	  } else if(type == MEDIA_TYPE_VIDEO) {
	      mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
	                Environment.DIRECTORY_MOVIES), "lenovo_store_check");
	  }
	 
	 if (!mediaStorageDir.exists()){
	        // mkdirs() also creates any missing parent directories; if it fails, no path is
	        // returned.
	        if (!mediaStorageDir.mkdirs()){
	            Log.d("lostore", "failed to create directory");
	            return null;
	        }
       }
	
	 // Create a media file name
     String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
     if(type == MEDIA_TYPE_IMAGE){
    	 // Image names use the current epoch millisecond count, so two images made in the same
    	 // millisecond get the same name.
    	 mediaFile = new File(mediaStorageDir.getPath() + File.separator 
 	            + System.currentTimeMillis() + ".jpg");  
     } else if(type == MEDIA_TYPE_VIDEO) {
         // Video names use the seconds-resolution stamp in the default time zone, so two videos
         // made within the same second get the same name.
         mediaFile = new File(mediaStorageDir.getPath() + File.separator+ "VID_" + timeStamp + ".mp4");
     } else {
        return null;
     }
	 
	 System.out.println("mediaFile----"+mediaFile.getPath());
     return mediaFile;
}
	
}
