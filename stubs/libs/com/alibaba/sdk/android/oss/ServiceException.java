// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss.ServiceException): the server
// answered with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
