/*
 * Response holder for chunked upload info: DataBean carries the chunk count, a key, an upload id,
 * a callback URL, a photo media object and two lists. PartBean entries pair a part number with an
 * etag; ChunksBean entries give each chunk's number, offset, size and ready flag. PartBean defines
 * equality and hashing by number alone, so part lists and sets match entries by number.
 */
package cn.garbevel.common.bean.upload;

import androidx.annotation.Nullable;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.io.Serializable;
import java.util.List;

public class ChunkInfoBean extends NetResultBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints ret from the inherited getRet, then data through DataBean.toString, then appends
        // the superclass's own toString after the closing brace.
        return "ChunkInfoBean{" +
                "ret=" + getRet() +
                ", data=" + data +
                "} " + super.toString();
    }

    /**
     * All fields start null or zero until set; parts and chunks are returned as the stored lists,
     * so callers that change them change this bean.
     */
    public static class DataBean implements Serializable {

        private int chunk_cnt;
        private String key;
        private String upload_id;
        private String callback_url;
        private List<PartBean> parts;
        private List<ChunksBean> chunks;

        private FetchDraftData.DraftData.MediaBean photo;

        public FetchDraftData.DraftData.MediaBean getPhoto() {
            return photo;
        }

        public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
            this.photo = photo;
        }

        public int getChunk_cnt() {
            return chunk_cnt;
        }

        public void setChunk_cnt(int chunk_cnt) {
            this.chunk_cnt = chunk_cnt;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUpload_id() {
            return upload_id;
        }

        public void setUpload_id(String upload_id) {
            this.upload_id = upload_id;
        }

        public String getCallback_url() {
            return callback_url;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public List<PartBean> getParts() {
            return parts;
        }

        public void setParts(List<PartBean> parts) {
            this.parts = parts;
        }

        public List<ChunksBean> getChunks() {
            return chunks;
        }

        public void setChunks(List<ChunksBean> chunks) {
            this.chunks = chunks;
        }

        @Override
        public String toString() {
            // Lists print through PartBean and ChunksBean toString, and photo through its own
            // toString, or as null when unset.
            return "DataBean{" +
                    "chunk_cnt=" + chunk_cnt +
                    ", key='" + key + '\'' +
                    ", upload_id='" + upload_id + '\'' +
                    ", callback_url='" + callback_url + '\'' +
                    ", parts=" + parts +
                    ", chunks=" + chunks +
                    ", photo=" + photo +
                    '}';
        }

        /**
         * Serializable pair of a part number and its etag string; only the number takes part in
         * equality and hashing.
         */
        public static class PartBean implements Serializable {
            private int num;
            private String etag;

            /**
             * Two parts are equal when their numbers match, whatever their etags: {num=3, etag=a}
             * equals {num=3, etag=b}, so List.contains, indexOf or remove on a parts list match by
             * number alone. A null or non-PartBean argument fails the instanceof test and returns
             * false.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                try {
                    if (obj instanceof PartBean) {
                        return ((PartBean) obj).getNum() == getNum();
                    }
                } catch (Exception e) {
                }
                return false;
            }

            /**
             * Returns the number itself, so parts equal under equals share a hash and HashSet or
             * HashMap lookups agree with equals; part 3 hashes to 3, and a second part 3 with
             * another etag is seen as already present by a HashSet, which keeps the first.
             */
            @Override
            public int hashCode() {
                return getNum();
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getEtag() {
                return etag;
            }

            public void setEtag(String etag) {
                this.etag = etag;
            }

            @Override
            public String toString() {
                return "PartBean{" +
                        "etag='" + etag + '\'' +
                        ", num=" + num +
                        '}';
            }
        }

        /**
         * Describes one chunk by number, offset and size, with longs for offset and size so values
         * past the int range fit; ready is false until setReady(true).
         */
        public static class ChunksBean implements Serializable {

            private int chunk_num;

            private long offset;
            private long chunk_size;
            private boolean ready;

            public int getChunk_num() {
                return chunk_num;
            }

            public void setChunk_num(int chunk_num) {
                this.chunk_num = chunk_num;
            }

            public long getOffset() {
                return offset;
            }

            public void setOffset(long offset) {
                this.offset = offset;
            }

            public long getChunk_size() {
                return chunk_size;
            }

            public void setChunk_size(long chunk_size) {
                this.chunk_size = chunk_size;
            }

            public boolean isReady() {
                return ready;
            }

            public void setReady(boolean ready) {
                this.ready = ready;
            }

            @Override
            public String toString() {
                return "ChunksBean{" +
                        "chunk_num=" + chunk_num +
                        ", offset=" + offset +
                        ", chunk_size=" + chunk_size +
                        ", ready=" + ready +
                        '}';
            }
        }
    }
}
