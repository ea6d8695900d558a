package cn.lanvabex.lib.voice.ui.fragment;

import cn.lanvabex.lib.video.ui.fragments.StoryEditFragment;
import cn.lanvabex.lib.voice.ui.activity.PublishActivity;

/**
 * The story editor of the voice-over publish screen; the same editor as the video's.
 */
public class StoryEditorFragment extends StoryEditFragment {
    @Override
    protected void deliverStory(String story) {
        if (getActivity() instanceof PublishActivity) {
            ((PublishActivity) getActivity()).setStory(story);
        }
    }
}
