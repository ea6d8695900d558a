/*
 * Times each OkHttp call by appending callStart, dnsStart and callEnd, each with the milliseconds
 * elapsed since the listener was created, to a text record kept per call.
 */
package cn.garbevel.library.net.interceptor;

import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;

public class HttpEventListener extends EventListener {

    /**
     * Ids start at 1 and rise; AtomicLong keeps them distinct when calls are created on several
     * threads.
     */
    public static final Factory FACTORY = new Factory() {
        final AtomicLong nextCallId = new AtomicLong(1L);

        @Override
        public EventListener create(Call call) {
            long callId = nextCallId.getAndIncrement();
            return new HttpEventListener(callId, call);
        }

    };

    private final long callId;
    private final long callStartMill;
    private Call call;

    private StringBuilder sbLog;

    public HttpEventListener(long callId, Call call) {
        this.callId = callId;
        // The clock starts when the listener is created, before callStart, so callStart may show a
        // small nonzero offset.
        this.callStartMill = System.currentTimeMillis();
        this.call = call;
        String url = call.request().url().toString();
        // The record grows like <url> 3:callStart=0;dnsStart=12;callEnd=240;.
        sbLog = new StringBuilder(url).append(" ").append(callId).append(":");
    }

    private void recordEventLog(String event) {
        long time = System.currentTimeMillis() - callStartMill;
        sbLog.append(event).append("=").append(time).append(";");
        if (event.equalsIgnoreCase("callEnd") ||
                event.equalsIgnoreCase("callFailed")) {
            long now = System.currentTimeMillis();
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        recordEventLog("callEnd");
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        recordEventLog("callStart");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        recordEventLog("dnsStart");
    }
}
