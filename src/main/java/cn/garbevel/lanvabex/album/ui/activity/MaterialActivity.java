/*
 * Hosts LocalMaterialFragment for choosing material, reached through the router path or the static
 * start helpers. The helpers write intent extras, initView copies them into fields, and initData
 * passes those fields to the fragment, so initView has to run first. The page closes itself when
 * true is posted on "public_finish". It reports launch, enter, leave and hide events; their
 * properties carry the inherited transmitModel's source page and position when that model is
 * present.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ui.fragments.LocalMaterialFragment;
import cn.lanvabex.lib.collect.CollectHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/product/material")
public class MaterialActivity extends BaseActivity {

    /**
     * Copied from intent extras. index stays -1 and draftEntry false when the launching helper did
     * not set them, as with startWithSubject.
     */
    private int index = -1;
    private String from;
    private String subjectId;
    private String subjectName;
    private PlayDetailBean.PlayerDetail playerDetail;
    private boolean draftEntry = false;
    /**
     * Set while the enter event's properties are built; onDestroy measures the stay from it.
     */
    private long enterTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_content, LocalMaterialFragment.newInstance(from, index, subjectId, subjectName, playerDetail, draftEntry,transmitModel));
        transaction.commit();
        // Observing with this activity as owner ties the subscription to its lifecycle; a posted
        // false is ignored.
        LiveEventBus.get("public_finish", Boolean.class).observe(this,isFinish-> {
            if (isFinish) {
                finish();
            }
        });
        CollectHelper.trackLaunch(this.getPageName(),"launch",null,null,true,this);
        CollectHelper.trackEnterPage(this.getPageName(),"enter_page",setCollectData(), null,false,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        index = intent.getIntExtra("index_key", -1);
        from = intent.getStringExtra("from");
        subjectId = intent.getStringExtra("subject_id");
        subjectName = intent.getStringExtra("subject_name");
        draftEntry = intent.getBooleanExtra("draft_entry_key", false);
        playerDetail = (PlayDetailBean.PlayerDetail) intent.getSerializableExtra("player_detail_key");
    }

    /**
     * Marks a draft entry with from "draftHome" and sends no index, so the fragment receives -1.
     */
    public static void startDraft(Context context, PlayDetailBean.PlayerDetail playerDetail,TransmitModel transmitModel) {
        Intent intent = new Intent(context,MaterialActivity.class);
        intent.putExtra("from", "draftHome");
        intent.putExtra("draft_entry_key", true);
        intent.putExtra("player_detail_key", playerDetail);
        if (null != transmitModel) {
            setTransmitIntent(intent, transmitModel);
        }
        context.startActivity(intent);
    }


    public static void start(Context context,int position,String from,TransmitModel transmitModel){
        Intent intent = new Intent(context, MaterialActivity.class);
        intent.putExtra("index_key", position);
        intent.putExtra("from", from);
        if (null != transmitModel) {
            setTransmitIntent(intent, transmitModel);
        }
        context.startActivity(intent);
    }

    /**
     * Same extras as start, but R.anim.in_bottom animates the new page in while
     * R.anim.activity_stay applies to the caller.
     */
    public static void startFromActivity(Activity activity,int position,String from,TransmitModel transmitModel){
        Intent intent = new Intent(activity, MaterialActivity.class);
        intent.putExtra("index_key", position);
        intent.putExtra("from", from);
        if (null != transmitModel) {
            setTransmitIntent(intent, transmitModel);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_bottom, R.anim.activity_stay);
    }

    public static void startWithSubject(Context context, String subjectId, String subjectName, String from,TransmitModel transmitModel) {
        Intent intent = new Intent(context, MaterialActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        if (null != transmitModel) {
            setTransmitIntent(intent, transmitModel);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // Entries from the video flow close without animation; an exception from the check is
            // only logged, so back navigation still completes.
            if(VideoRouter.isFromVideo(from)){
                overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            xLog.e("MaterialActivity", e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CollectHelper.trackLeavePage(this.getPageName(),"leave_page",setLeaveCollectData(),null,false,this);
        CollectHelper.trackHide(this.getPageName(),"hide",null, null,false,this);
    }

    /**
     * Returns false for this page, whose page events are sent by the explicit CollectHelper calls.
     */
    public boolean isOpenActivityCollect() {
        return false;
    }

    protected Map<String, String> setCollectData() {
        enterTime = System.currentTimeMillis();
        Map<String,String> properties = new HashMap<>();
        properties.put("page",getPageName());
        if(null != transmitModel){
            properties.put("from_page",transmitModel.getFromPage());
            properties.put("from_position",transmitModel.getFromPosition());
        }
        return properties;
    }

    /**
     * The duration is in whole seconds by integer division; for example, 61500 ms gives 61.
     */
    protected Map<String, String> setLeaveCollectData() {
        Map<String,String> properties = new HashMap<>();
        properties.put("duration",String.valueOf((System.currentTimeMillis() - enterTime)/1000));
        properties.put("page",getPageName());
        if(null != transmitModel){
            properties.put("from_page",transmitModel.getFromPage());
            properties.put("from_position",transmitModel.getFromPosition());
        }
        return properties;
    }

    @Override
    protected String getPageName() {
            return "chooseMaterialPage";
    }
}
