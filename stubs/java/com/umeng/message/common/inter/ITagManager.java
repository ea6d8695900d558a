// Stand-in for Umeng push 6.4+'s com.umeng.message.common.inter.ITagManager (the push SDK the code was
// written for; the registry serves only 6.0.1): the result a tag call answers with.
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String status;
        /** How many more tags the device may carry. */
        public int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }

        @Override
        public String toString() {
            return "Result{status='" + status + "', remain=" + remain + "}";
        }
    }
}
