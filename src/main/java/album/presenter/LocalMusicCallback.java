/*
 * Takes the list of songs scanned from device storage by LocalMusicLoader and prepares it for
 * display. It strips a known audio extension from each song name and drops entries whose name is
 * empty or whose duration is zero. It wraps the rest in MusicItemBean and gives them to the
 * loader's view as a MusicNativeFragment. onError only ends the view's loading state.
 */
package album.presenter;

import android.text.TextUtils;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicNativeFragment;

import java.util.ArrayList;
import java.util.List;

final class LocalMusicCallback implements RequestListener2 {
    /**
     * The view is read through the loader on each call, so the callback uses whatever view the
     * loader holds at that moment.
     */
    final LocalMusicLoader loader;

    LocalMusicCallback(LocalMusicLoader instance) {
        this.loader = instance;
    }

    @Override
    public final void onSuccess(Object result) {
        List<FetchDraftData.DraftData.MusicsBean> beanList = (List<FetchDraftData.DraftData.MusicsBean>)result;

        ArrayList<FetchDraftData.DraftData.MusicsBean> list = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            FetchDraftData.DraftData.MusicsBean musicBean = beanList.get(i);

            // 去除音频文件名字中的 mp3 m4a aac wma 等后缀
            String songName = musicBean.getSong();
            // Example: "my.song.MP3" splits into ["my","song","MP3"]; MP3 matches
            // case-insensitively, the rest is rebuilt as "my.song." and the trailing dot is then
            // cut, giving "my.song". Only the last extension is removed, and a name like "a.txt"
            // is left unchanged.
            if (!TextUtils.isEmpty(songName) && songName.contains(".")) {
                String[] split_names = songName.split("\\.");
                // A name such as "abc." splits into just ["abc"], because split drops trailing
                // empty strings, so it is left unchanged.
                if (split_names.length > 1) {
                    String extension = split_names[split_names.length - 1];
                    boolean isAudioExtension = extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("wav")
                            || extension.equalsIgnoreCase("m4a") || extension.equalsIgnoreCase("wma")
                            || extension.equalsIgnoreCase("aac") || extension.equalsIgnoreCase("amr")
                            || extension.equalsIgnoreCase("ogg");
                    if (isAudioExtension) {
                        StringBuilder sb = new StringBuilder();
                        for (int k = 0; k < split_names.length - 1; k++) {
                            sb.append(split_names[k]).append(".");
                        }
                        String musicName = sb.toString();
                        musicName = musicName.substring(0, musicName.length() - 1);
                        // Both song and name are set, so the display and the filter below see the
                        // stripped title.
                        musicBean.setSong(musicName);
                        musicBean.setName(musicName);
                    }
                }
            }

            // 过滤掉时长为0的音乐
            String musicNameForFilter = musicBean.getSong();
            float musicDuration = musicBean.getDu();
            // Entries with an empty song name are never added, because the add only happens inside
            // this branch.
            if (!TextUtils.isEmpty(musicNameForFilter)) {
                boolean isTimeValid = false;
                // String.valueOf on a zero float gives "0.0", which matches. A match sets
                // isTimeValid, and that entry is skipped. Files shorter than one second arrive
                // here as 0, because the loader divides by 1000 in integer arithmetic.
                String time = String.valueOf(musicDuration);
                if (time.equalsIgnoreCase("0") || time.equalsIgnoreCase("0.0") || time.equalsIgnoreCase("00.00")) {
                    isTimeValid = true;
                }
                if (!isTimeValid) {
                    list.add(musicBean);
                }
            }

        }

        //单列表的展示数据
        ArrayList<MusicItemBean> listOfNativeMusics = new ArrayList<>();
        // When every entry is filtered out, the view still receives an empty list, which ends its
        // loading state.
        if (list.size() > 0) {
            for (FetchDraftData.DraftData.MusicsBean music : list) {
                listOfNativeMusics.add(new MusicItemBean(music));
            }
        }

        //显示列表
        ((MusicNativeFragment)this.loader.view).showMusicList(listOfNativeMusics);
    }

    @Override
    public final void onError(String errorMsg) {
        ((MusicNativeFragment)this.loader.view).onLoadFinished();
    }
}
