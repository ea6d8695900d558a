/*
 * Keeps a thread-safe FIFO queue of album upload entries and, after each clear, offer or remove,
 * writes its state through MmkvUtils. Every override stores the remaining count under "albumSize",
 * and offer also stores the new element under "albumId". Each then logs those keys together with
 * "albumSeg".
 */
package cn.garbevel.lanvabex.produce.manager;

import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.collect.utils.MmkvUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * @Description: 上传影集时对应的albumId的队列
 */

public class DraftAlbumCorrentLinkerQueue<E> extends ConcurrentLinkedQueue<E> {

    /**
     * After super.clear() the queue is empty, so the stored count becomes 0 and the stored id is
     * reset to 0.
     */
    @Override
    public void clear() {
        super.clear();
        MmkvUtils.encode("albumId", (long) 0);//影集Id
        MmkvUtils.encode("albumSize", size());//代表现在对列当中剩余的未上传影集的数量
        xLog.v("DraftAlbumCorrentLinkerQueue", " clear  :上传影集" + "  albumIdSize = " + MmkvUtils.decodeInt("albumSize") + "  albumId =" + MmkvUtils.decodeLong("albumId") + "   albumSeg = " + MmkvUtils.decodeBoolean("albumSeg"));
    }

    @Override
    public boolean offer(E e) {
        // A null element makes super.offer throw before anything is stored; add() on this queue
        // also goes through offer.
        boolean flag = super.offer(e);
        MmkvUtils.encode("albumId", e);//影集Id
        MmkvUtils.encode("albumSize", size());//代表现在对列当中剩余的未上传影集的数量
        xLog.v("DraftAlbumCorrentLinkerQueue", " offer  :上传影集" + "  albumIdSize = " + MmkvUtils.decodeInt("albumSize") + "  albumId =" + MmkvUtils.decodeLong("albumId") + "   albumSeg = " + MmkvUtils.decodeBoolean("albumSeg"));
        return flag;
    }

    @Override
    public boolean remove(Object o) {
        // Only the count is refreshed here; "albumId" keeps the last offered value.
        boolean flag = super.remove(o);
        MmkvUtils.encode("albumSize", size());//代表现在对列当中剩余的未上传影集的数量
        xLog.v("DraftAlbumCorrentLinkerQueue", " remove  :上传影集" + "  albumIdSize = " + MmkvUtils.decodeInt("albumSize") + "  albumId =" + MmkvUtils.decodeLong("albumId") + "   albumSeg = " + MmkvUtils.decodeBoolean("albumSeg"));
        return flag;
    }
}
