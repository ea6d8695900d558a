package cn.lanvabex.lib.video.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.lanvabex.lib.video.ui.activity.PublishActivity;

/**
 * The story editor over a publish screen (video or voice-over): a text field and a done button
 * that hands the story to the publish screen and closes the editor.
 */
public class StoryEditFragment extends Fragment {
    private EditText input;
    private String story;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView done = new TextView(inflater.getContext());
        done.setText("完成");
        done.setGravity(Gravity.END);
        done.setPadding(32, 32, 32, 32);
        done.setOnClickListener(v -> finish());
        root.addView(done);
        input = new EditText(inflater.getContext());
        input.setHint("讲讲视频背后的故事");
        input.setGravity(Gravity.TOP);
        if (story != null) {
            input.setText(story);
        }
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /** Prefills the editor; with replace an earlier text is overwritten. */
    public void setStory(String story, boolean replace) {
        if (replace || this.story == null) {
            this.story = story;
            if (input != null) {
                input.setText(story);
            }
        }
    }

    /** Hands the story to the publish screen; the voice-over editor overrides it. */
    protected void deliverStory(String story) {
        if (getActivity() instanceof PublishActivity) {
            ((PublishActivity) getActivity()).updateStory(story);
        }
    }

    private void finish() {
        story = input.getText().toString().trim();
        deliverStory(story);
        getParentFragmentManager().popBackStack();
        if (getView() != null && getView().getParent() instanceof View) {
            ((View) getView().getParent()).setVisibility(View.GONE);
        }
    }
}
