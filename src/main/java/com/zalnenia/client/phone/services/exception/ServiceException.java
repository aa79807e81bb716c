/*
 * Unchecked exception that can carry a string error code besides the usual message and cause.
 */
package com.zalnenia.client.phone.services.exception;

public class ServiceException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    /**
     * 发生错误的错误码
     */
    protected String code;

    public ServiceException()
    {
        super();
    }

    public ServiceException(Throwable ex)
    {
        super(ex);
    }

    public ServiceException(String message)
    {
        super(message);
    }

    public ServiceException(String message, Throwable ex)
    {
        super(message, ex);
    }

    @Override
    public String getMessage()
    {
        return super.getMessage();
    }

    /**
     * No constructor sets the code, so it stays null until setCode is called.
     */
    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }
}
