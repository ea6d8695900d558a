package cn.lanvabex.lib.voice.ui.fragment;

import cn.lanvabex.lib.video.ui.fragments.StoryEditFragment;

/**
 * The story editor of the voice-over publish screen; the same editor as the video's.
 */
public class StoryEditorFragment extends StoryEditFragment {
}
