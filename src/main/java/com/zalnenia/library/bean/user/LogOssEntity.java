/*
 * Holds what an object-storage upload needs: access key id, secret and security token, plus
 * endpoint, bucket and object key. Every field is read-only, so the set stays as received.
 */
package com.zalnenia.library.bean.user;

public class LogOssEntity {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;
    private String bucketName;
    private String objectKey;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
