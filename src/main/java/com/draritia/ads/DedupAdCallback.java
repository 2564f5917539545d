package com.draritia.ads;

import com.android.gs.mi.AdCallback;

/**
 * 外部广告回调的包装类：结果 6 只转发一次；收到 1 时补发一次 6，
 * 收到 3 或 7 且尚未补发过时补发 8。
 */
public class DedupAdCallback extends AdCallback {

    public final AdCallback delegate;
    public boolean isFinalSent;
    public boolean isSuccessSent;

    public DedupAdCallback(AdCallback delegate) {
        this.isFinalSent = false;
        this.isSuccessSent = false;
        this.delegate = delegate;
    }

    @Override
    public void result(int result) {
        try {
            if (this.delegate != null) {
                if (6 == result) {
                    if (!this.isFinalSent) {
                        this.isFinalSent = true;
                        this.isSuccessSent = true;
                        this.delegate.result(result);
                    }
                } else {
                    this.delegate.result(result);
                }
                if (1 == result) {
                    if (!this.isFinalSent) {
                        this.isFinalSent = true;
                        this.isSuccessSent = true;
                        this.delegate.result(6);
                    }
                } else if ((3 == result || 7 == result) && !this.isSuccessSent) {
                    this.isFinalSent = true;
                    this.isSuccessSent = true;
                    this.delegate.result(8);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
