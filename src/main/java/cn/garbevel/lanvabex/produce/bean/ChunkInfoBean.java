/*
 * Holds the response to a chunk information request: the NetResultBase fields plus a DataBean with
 * a chunk count, a key, an upload id, a callback URL, lists of PartBean and ChunksBean entries,
 * and a MediaBean. Each ChunksBean describes one chunk by its number, offset, size and ready flag,
 * and each PartBean pairs a number with an etag. PartBean bases equality and hashing on num alone,
 * so a set or map treats two parts with the same num as one part whatever their etags.
 */
package cn.garbevel.lanvabex.produce.bean;

import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.base.NetResultBase;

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
        // getRet comes from NetResultBase, and super.toString is appended after the closing brace,
        // so the base class text follows this one.
        return "ChunkInfoBean{" + "ret=" + getRet() + ", data=" + data + "} " + super.toString();
    }

    public static class DataBean {

        /**
         * chunk_cnt is stored apart from chunks; nothing in this class keeps it equal to
         * chunks.size().
         */
        private int chunk_cnt;

        private String key;

        private String upload_id;

        private String callback_url;

        private List<PartBean> parts;

        private List<ChunksBean> chunks;

        private FetchDraftData.DraftData.MediaBean photo;

        public String getCallback_url() {
            return callback_url;
        }

        public int getChunk_cnt() {
            return chunk_cnt;
        }

        public List<ChunksBean> getChunks() {
            return chunks;
        }

        public String getKey() {
            return key;
        }

        public List<PartBean> getParts() {
            return parts;
        }

        public FetchDraftData.DraftData.MediaBean getPhoto() {
            return photo;
        }

        public String getUpload_id() {
            return upload_id;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public void setChunk_cnt(int chunk_cnt) {
            this.chunk_cnt = chunk_cnt;
        }

        public void setChunks(List<ChunksBean> chunks) {
            this.chunks = chunks;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setParts(List<PartBean> parts) {
            this.parts = parts;
        }

        public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
            this.photo = photo;
        }

        public void setUpload_id(String upload_id) {
            this.upload_id = upload_id;
        }

        @Override
        public String toString() {

            // parts, chunks and photo print through their own toString methods, or as null when
            // they are not set.
            return "DataBean{" + "chunk_cnt=" + chunk_cnt + ", key='" + key + '\'' + ", upload_id='" + upload_id +
                    '\'' + ", callback_url='" + callback_url + '\'' + ", parts=" + parts + ", chunks=" + chunks + ", " +
                    "photo=" + photo + '}';
        }

        public static class ChunksBean {

            private int chunk_num;

            /**
             * offset and chunk_size are long, so offsets and sizes beyond the int range still fit.
             */
            private long offset;

            private long chunk_size;

            /**
             * false until set, as with any unset boolean field.
             */
            private boolean ready;

            public int getChunk_num() {
                return chunk_num;
            }

            public long getChunk_size() {
                return chunk_size;
            }

            public long getOffset() {
                return offset;
            }

            public boolean isReady() {
                return ready;
            }

            public void setChunk_num(int chunk_num) {
                this.chunk_num = chunk_num;
            }

            public void setChunk_size(long chunk_size) {
                this.chunk_size = chunk_size;
            }

            public void setOffset(long offset) {
                this.offset = offset;
            }

            public void setReady(boolean ready) {
                this.ready = ready;
            }

            @Override
            public String toString() {

                return "ChunksBean{" + "chunk_num=" + chunk_num + ", offset=" + offset + ", chunk_size=" + chunk_size + ", ready=" + ready + '}';
            }
        }

        public static class PartBean {

            private int num;

            private String etag;

            public String getEtag() {
                return etag;
            }

            public int getNum() {
                return num;
            }

            public void setEtag(String etag) {
                this.etag = etag;
            }

            public void setNum(int num) {
                this.num = num;
            }

            @Override
            public String toString() {

                return "PartBean{" + "etag='" + etag + '\'' + ", num=" + num + '}';
            }

            @Override
            public boolean equals(@Nullable Object obj) {
                try {
                    if (obj instanceof PartBean) {

                        if (((PartBean) obj).getNum() == getNum()) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Returning num keeps hashing consistent with equals, since equal parts always
                // share the same num.
                return getNum();
            }
        }
    }

}
