/*
 * Opens the local material screen by hosting a single fragment and passing it whatever the caller
 * put in the launch intent. Three static starters build that intent: a plain entry with an index,
 * an entry tied to a subject, and a draft entry carrying player details; each may also attach a
 * transmit model. initView reads the extras into fields and initDate hands those fields to the
 * fragment, so initView must run first or the fragment receives the defaults.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.produce.fragments.LocalMaterialFragment;

public class MaterialActivity extends BaseActivity {

    private String source;
    /**
     * Stays -1 when no index is supplied, as in the subject and draft starters.
     */
    private int index = -1;
    private String subjectId;
    private String subjectName;
    private boolean draftEntry = false;
    private PlayDetailBean.PlayerDetail playerDetail;


    public static void start(Context context, int index, String source,TransmitModel transmitModel) {
        Intent intent = new Intent(context, MaterialActivity.class);
        intent.putExtra("index_key", index);
        intent.putExtra("from", source);
        if (null!=transmitModel){
            MaterialActivity.setTransmitIntent(intent,transmitModel);
        }
        context.startActivity(intent);


    }

    public static void startWithSubject(Context context, String subject_id, String subject_name, String source, TransmitModel transmitModel) {
        Intent intent = new Intent(context, MaterialActivity.class);
        intent.putExtra("from", source);
        intent.putExtra("subject_id", subject_id);
        intent.putExtra("subject_name", subject_name);
        if (null!=transmitModel){
            MaterialActivity.setTransmitIntent(intent,transmitModel);
        }
        context.startActivity(intent);


    }
    public static void startDraft(Context context, PlayDetailBean.PlayerDetail detail, TransmitModel transmitModel) {
        Intent intent = new Intent(context, MaterialActivity.class);
        // Draft entries always use the source "draftHome" and set the draft flag, which is false
        // for the other two starters.
        intent.putExtra("from", "draftHome");
        intent.putExtra("draft_entry_key", true);
        intent.putExtra("player_detail_key", detail);
        if (null!=transmitModel){
            MaterialActivity.setTransmitIntent(intent,transmitModel);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return 2131492963;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every argument comes from fields filled in initView, plus the inherited mTransmitModel.
        transaction.add(2131296963, LocalMaterialFragment.newInstance(source,index,subjectId,subjectName,playerDetail,draftEntry,mTransmitModel));
        transaction.commit();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        index = getIntent().getIntExtra("index_key", -1);
        source = getIntent().getStringExtra("from");
        subjectId = getIntent().getStringExtra("subject_id");
        subjectName = getIntent().getStringExtra("subject_name");
        draftEntry = getIntent().getBooleanExtra("draft_entry_key", false);
        // Read with getSerializableExtra, so the detail must be stored as a Serializable extra. It
        // is null unless the draft starter was used.
        playerDetail = (PlayDetailBean.PlayerDetail) getIntent().getSerializableExtra("player_detail_key");
    }
}
