package app.settings;

import java.util.Objects;

import media.Timeline;

import source.PeriodId;

/**
 * Every field is final and assigned once in the constructor. Object-typed fields may be null:
 * equals and hashCode go through Objects, which accepts nulls.
 */
public final class ServerSettings {

    public final long timestamp;
    public final Timeline endpoint;
    public final int port;
    public final PeriodId credentials;
    public final long timeoutMillis;
    public final Timeline tlsConfig;
    public final int retryCount;
    public final PeriodId extras;
    public final long createdAt;
    public final long updatedAt;

    public ServerSettings(long timestamp, Timeline endpoint, int port, PeriodId credentials, long timeoutMillis, Timeline tlsConfig, int retryCount, PeriodId extras, long createdAt, long updatedAt) {
        this.timestamp = timestamp;
        this.endpoint = endpoint;
        this.port = port;
        this.credentials = credentials;
        this.timeoutMillis = timeoutMillis;
        this.tlsConfig = tlsConfig;
        this.retryCount = retryCount;
        this.extras = extras;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServerSettings that = (ServerSettings) o;
        // Primitives are compared first and reference fields last, with Objects.equals, so two
        // null fields count as equal.
        return this.timestamp == that.timestamp && this.port == that.port && this.timeoutMillis == that.timeoutMillis && this.retryCount == that.retryCount && this.createdAt == that.createdAt && this.updatedAt == that.updatedAt && Objects.equals(this.endpoint, that.endpoint) && Objects.equals(this.credentials, that.credentials) && Objects.equals(this.tlsConfig, that.tlsConfig) && Objects.equals(this.extras, that.extras);
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten fields that equals compares, so equal instances get equal hash
        // codes. A new field must be added to both methods.
        return Objects.hash(this.timestamp, this.endpoint, this.port, this.credentials, this.timeoutMillis, this.tlsConfig, this.retryCount, this.extras, this.createdAt, this.updatedAt);
    }
}
