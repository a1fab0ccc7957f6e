/*
 * Wraps a download body so that every read passes through a counting source, which logs the
 * percentage done. Content type and length come straight from the wrapped body. The counting
 * source is created on the first source() call and reused after that.
 */
package com.galsatra.baselibs.net.download;

import com.galsatra.baselibs.utils.LogUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装下载的响应体，读取时统计已读字节并记录下载进度。
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built only once so that all readers share one counter; creating a new wrapper on each
        // call would restart the count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(progressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source progressSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            int lastPercent = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // At end of stream, read returns -1, which adds nothing to the total.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                long total = contentLength();
                // contentLength is -1 when the size is unknown, and in that case no progress is
                // logged.
                if (total > 0) {
                    int percent = (int) (totalBytesRead * 100 / total);
                    // Logs only when the whole-number percent changes. For example, 512 of 2048
                    // bytes gives 25, so one download produces at most 101 lines.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        LogUtils.logDebug("download", "progress " + percent + "% (" + totalBytesRead + "/" + total + ")");
                    }
                }
                return bytesRead;
            }
        };
    }
}
