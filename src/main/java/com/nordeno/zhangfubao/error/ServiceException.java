/*
 * Unchecked exception that carries an integer code next to its detail text. getMessage returns
 * that detail, and AsyncLoader reads the code to choose between a relogin and showing the detail.
 */
package com.nordeno.zhangfubao.error;

public class ServiceException extends RuntimeException {
    private int code;
    private String detail;
    private short unknownCode = -100;

    public ServiceException(String detail, int code) {
        super(detail);
        this.detail = detail;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public String getMessage() {
        return getDetail();
    }
}
