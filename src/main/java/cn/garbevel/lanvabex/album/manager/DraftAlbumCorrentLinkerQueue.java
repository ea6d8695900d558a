/*
 * Extends a concurrent queue so that each clear, offer or remove also stores the queue's current
 * size under "albumSize" through MmkvUtils and writes a verbose log line that reads back the
 * stored albumSize, albumId and albumSeg values. offer also stores the offered element under
 * "albumId", and clear resets "albumId" to 0.
 */
package cn.garbevel.lanvabex.album.manager;

import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.collect.utils.MmkvUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 用于草稿箱 后台上传影集链表等待操作
 */
public class DraftAlbumCorrentLinkerQueue<E> extends ConcurrentLinkedQueue<E> {

    public final void clear() {
        super.clear();
        MmkvUtils.encode("albumId", 0l);
        // Runs after super.clear(), so the size stored here is always 0.
        MmkvUtils.encode("albumSize", size());

        xLog.v("DraftAlbumCorrentLinkerQueue", " clear  :上传影集  albumIdSize = " + MmkvUtils.decodeInt("albumSize") + "  albumId =" + MmkvUtils.decodeLong("albumId") + "   albumSeg = " + MmkvUtils.decodeBoolean("albumSeg"));
    }

    public final boolean offer(E e) {
        boolean offer = super.offer(e);
        // The offered element itself is stored as the albumId value; a null element makes
        // super.offer throw before anything is stored.
        MmkvUtils.encode("albumId", e);
        MmkvUtils.encode("albumSize", size());
        xLog.v("DraftAlbumCorrentLinkerQueue", " offer  :上传影集  albumIdSize = " + MmkvUtils.decodeInt("albumSize") + "  albumId =" + MmkvUtils.decodeLong("albumId") + "   albumSeg = " + MmkvUtils.decodeBoolean("albumSeg"));
        return offer;
    }

    public final boolean remove(Object obj) {
        boolean remove = super.remove(obj);
        // albumId is left as it was, even when the removed element was the one last stored under
        // that key.
        MmkvUtils.encode("albumSize", size());
        xLog.v("DraftAlbumCorrentLinkerQueue", " remove  :上传影集  albumIdSize = " + MmkvUtils.decodeInt("albumSize") + "  albumId =" + MmkvUtils.decodeLong("albumId") + "   albumSeg = " + MmkvUtils.decodeBoolean("albumSeg"));
        return remove;
    }

}
