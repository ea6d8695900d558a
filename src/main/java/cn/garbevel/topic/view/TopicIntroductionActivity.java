/*
 * Shows a topic's full introduction, read from the "TopicIntroduction" extra set by
 * IntroEllipsizeListener. initData writes into the text view looked up in initView, so initView
 * must run first. The back button closes the screen through finishWithBack.
 */
package cn.garbevel.topic.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.topic.R;

public class TopicIntroductionActivity extends BaseActivity {
    private TextView introText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_introduction;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String topicIntroduction = getIntent().getStringExtra("TopicIntroduction");
        introText.setText(topicIntroduction);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setTranslucentStatus(this, false);
        ImageView backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(view -> finishWithBack());
        introText = findViewById(R.id.tv_topic_introduction);
        TextView titleText = findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.text_topic_introduction));
    }
}
