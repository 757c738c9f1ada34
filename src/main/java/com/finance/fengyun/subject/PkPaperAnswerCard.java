/*
 * A full-screen answer card for a PK test, with a title, a grid with one cell per subject, and a
 * hand-in button. initCard binds the subject list to a new grid adapter, and updateCard later
 * swaps in a fresh list on both this view and that adapter. Tapping a grid cell passes its
 * position to the AnswerCardInter callback. Pressing the button copies each subject's answer
 * fields into PKAns entries, wraps them with pkId and userid, turns them into JSON with Gson and
 * queues request 37, whose result goes to the Handler given to the constructor.
 */
package com.finance.fengyun.subject;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.fengyun.R;
import com.finance.fengyun.pk.model.PKClientMsg;
import com.finance.list.adapter.PkAnswerCardAdapter;
import com.finance.tools.HNZLog;
import com.google.gson.Gson;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.param.ReqParamsData;
import com.evnoza.rsp.been.PKAns;
import com.evnoza.rsp.been.PKAnsData;
import com.evnoza.rsp.been.PKTestData;

import java.util.ArrayList;
import java.util.List;

public class PkPaperAnswerCard extends LinearLayout {

	/**
	 * Must be an Activity, because init casts it to get the layout inflater.
	 */
	private Context context;

	private String rid;
	private String userid;
	private String catName;
	private String cid;
	private PKClientMsg clientMsg;
	private LayoutInflater mInflater;
	private TextView subjectTitle;
	private GridView answerGrid;
	private PkAnswerCardAdapter adapter;
	private Button hand_paper_seeresult;
	private AnswerCardInter updateView;
	/**
	 * The list the grid shows and the hand-in button reads, so initCard or updateCard must have
	 * set it before the button is pressed.
	 */
	private List<PKTestData.vw_PKSubject> mSubjectList;
	private String pkId;
	/**
	 * Receives the messages from the hand-in request, so the owning screen handles the result.
	 */
	private Handler mHandler;
	/**
	 * Kept across presses and filled again on each hand-in.
	 */
	private PKAnsData pkAnsDatas = new PKAnsData();
	private List<PKAns> pkAnsList = new ArrayList<PKAns>();
	
	/**
	 * Builds the whole view at once, so a usable card exists right after construction and only
	 * needs initCard to show data.
	 */
	public PkPaperAnswerCard(Context context,Handler mHander) {
		super(context);
		this.context = context;
		this.mHandler = mHander;
		init();
	}

	private void init() {
		
		// Fills the parent in both directions; applied when the inflated view is added at the end
		// of init.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mInflater = ((Activity)context).getLayoutInflater();
		// Inflated with no parent, so the root's layout attributes from XML are dropped and the
		// MATCH_PARENT params passed to addView apply instead.
		View view = mInflater.inflate(R.layout.viewpaper_answer_card_view, null);
		subjectTitle = (TextView)view.findViewById(R.id.paper_answer_card_subject_title);
		hand_paper_seeresult = (Button)view.findViewById(R.id.paper_hand_paper_seeresult);
		answerGrid = (GridView)view.findViewById(R.id.paper_subject_answer_gridview);
		hand_paper_seeresult.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Emptied first because the same list is reused, so pressing twice sends the
				// answers once, not twice.
				pkAnsList.clear();
				// One PKAns per subject in list order; with three subjects the request carries
				// three entries, and with an empty list it carries none.
				for (int i = 0; i < mSubjectList.size(); i++) {
					PKAns pkAns = new PKAns();
					pkAns.setPSId(mSubjectList.get(i).getPSId());
					pkAns.setUserAnswer(mSubjectList.get(i).getUserAnswer());
					pkAns.setDoSeconds(mSubjectList.get(i).getDoSeconds());
					pkAns.setIsCorrect(mSubjectList.get(i).getIsCorrect());
					pkAns.setScore(mSubjectList.get(i).getScore());
					pkAnsList.add(pkAns);
				}
				// pkId and userid are read at press time, so their setters must run before the
				// button is tapped or null is sent.
				pkAnsDatas.setPKId(pkId);
				pkAnsDatas.setUserId(userid);
				pkAnsDatas.setPKAns(pkAnsList);
				HNZLog.i("答案",pkAnsDatas.toString());
				//提交试卷答案
				Gson gson = new Gson();
				// The whole PKAnsData, including the answer list, becomes one JSON string.
				String json = gson.toJson(pkAnsDatas);
				ReqParamsData paramsData = new ReqParamsData();
				// The JSON travels as the first request parameter rather than as separate fields.
				paramsData.setReqParam1(json);
				RequestWrap req = new RequestWrap(context, mHandler, paramsData,"http://m.training.example/api/app.ashx?op=37", 37);
				// Queued on the shared ReqTaskMonitor instead of sent inline, so the click returns
				// at once and the result arrives later through mHandler.
				ReqTaskMonitor.getInstance().addReqTask(req, 1);
			}
		});
		answerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// setUpdateView must have been called before any cell is tapped, since the
				// position goes straight to that callback.
				updateView.chooseOne(position);				
			}
		});
		addView(view, params);
	}
	
	/**
	 * Creates the adapter that updateCard later reuses, so this must be called first.
	 */
	public void initCard(List<PKTestData.vw_PKSubject> autoList){
		this.mSubjectList = autoList;
		adapter = new PkAnswerCardAdapter(context, autoList);
		answerGrid.setAdapter(adapter);
	}
	
	/**
	 * Keeps mSubjectList in step with the adapter, so the hand-in sends the same answers the grid
	 * shows.
	 */
	public void updateCard(List<PKTestData.vw_PKSubject> subjectList){
		this.mSubjectList = subjectList;
		adapter.updateCard(subjectList);
	}

	public AnswerCardInter getUpdateView() {
		return updateView;
	}

	public void setUpdateView(AnswerCardInter updateView) {
		this.updateView = updateView;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	public TextView getSubjectTitle() {
		return subjectTitle;
	}

	public void setSubjectTitle(TextView subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public GridView getAnswerGrid() {
		return answerGrid;
	}

	public void setAnswerGrid(GridView answerGrid) {
		this.answerGrid = answerGrid;
	}

	public PkAnswerCardAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(PkAnswerCardAdapter adapter) {
		this.adapter = adapter;
	}

	public Button getHand_paper_seeresult() {
		return hand_paper_seeresult;
	}

	public void setHand_paper_seeresult(Button hand_paper_seeresult) {
		this.hand_paper_seeresult = hand_paper_seeresult;
	}

	public List<PKTestData.vw_PKSubject> getmSubjectList() {
		return mSubjectList;
	}

	public void setmSubjectList(List<PKTestData.vw_PKSubject> mSubjectList) {
		this.mSubjectList = mSubjectList;
	}

	public String getPkId() {
		return pkId;
	}

	public void setPkId(String pkId) {
		this.pkId = pkId;
	}

	public PKAnsData getPkAnsDatas() {
		return pkAnsDatas;
	}

	/**
	 * Replaces the object the hand-in button fills and submits on its next press.
	 */
	public void setPkAnsDatas(PKAnsData pkAnsDatas) {
		this.pkAnsDatas = pkAnsDatas;
	}

	public List<PKAns> getPkAnsList() {
		return pkAnsList;
	}

	/**
	 * The list given here is the one the next hand-in clears and refills.
	 */
	public void setPkAnsList(List<PKAns> pkAnsList) {
		this.pkAnsList = pkAnsList;
	}

	public PKClientMsg getClientMsg() {
		return clientMsg;
	}

	public void setClientMsg(PKClientMsg clientMsg) {
		this.clientMsg = clientMsg;
	}

	
	
}
