/*
 * Holds fixed HTTP connection settings built through the nested Builder. The Builder's fields
 * start at defaults, chained setters change them, and build() passes them to the private
 * constructor. Range checks run in that constructor, so a bad timeout or pool size fails only when
 * build() is called. A null product name or proxy url fails at once in its setter. The proxy url
 * has its trailing slashes stripped before it is stored.
 */
package com.atlassian.media.client;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * Represents connection details for the media api client: timeouts, connection pool limits, an optional proxy url
 * and the product name sent in the user agent.
 */
public class ConnectionDetail
{

    /**
     * Each of the four timeout fields accepts -1 or any larger value, and -1 is the builder's
     * default for all of them.
     */
    private final int connectTimeout;
    private final int socketTimeout;
    private final int connectionTimeToLive;
    /**
     * Both pool limits must be at least 1, and both default to 20 in the builder.
     */
    private final int maxConnections;
    private final int maxConnectionsPerRoute;
    /**
     * Null when the builder's proxyUrl setter was never called.
     */
    private final String proxyUrl;
    private final int connectionRequestTimeout;
    private final String productName;


    private ConnectionDetail(final int connectTimeout, final int socketTimeout, final int connectionTimeToLive,
                             final int maxConnections, final int maxConnectionsPerRoute, final String proxyUrl,
                             final int connectionRequestTimeout, final String productName)
    {
        // Checks run in this order and the first failure throws, so if connectTimeout and
        // maxConnections are both bad, only the connectTimeout error is reported. The
        // connectionRequestTimeout check comes last even though its field is declared before
        // productName.
        this.connectTimeout = checkValidTimeout(connectTimeout, "connectTimeout");
        this.socketTimeout = checkValidTimeout(socketTimeout, "socketTimeout");
        this.connectionTimeToLive = checkValidTimeout(connectionTimeToLive, "connectionTimeToLive");
        this.maxConnections = checkPositive(maxConnections, "maxConnections");
        this.maxConnectionsPerRoute = checkPositive(maxConnectionsPerRoute, "maxConnectionsPerRoute");
        this.proxyUrl = proxyUrl;
        this.connectionRequestTimeout = checkValidTimeout(connectionRequestTimeout, "connectionRequestTimeout");
        // Repeats the builder's null check, so the field is non-null whichever value the builder
        // passes.
        this.productName = Objects.requireNonNull(productName);
    }

    public int getConnectTimeout()
    {
        return connectTimeout;
    }

    public int getSocketTimeout()
    {
        return socketTimeout;
    }

    public int getConnectionTimeToLive()
    {
        return connectionTimeToLive;
    }

    public int getMaxConnections()
    {
        return maxConnections;
    }

    public int getMaxConnectionsPerRoute()
    {
        return maxConnectionsPerRoute;
    }

    public String getProxyUrl()
    {
        return proxyUrl;
    }

    /**
     * How long, in milliseconds, to wait for a connection from the pool.
     */
    public int getConnectionRequestTimeout()
    {
        return connectionRequestTimeout;
    }

    /**
     * The product named in the client's User-Agent header.
     */
    public String getProductName()
    {
        return productName;
    }

    private static int checkPositive(final int value, final String parameter)
    {
        // Zero is rejected as well as negatives, e.g. maxConnections 0 gives "Parameter
        // maxConnections must be positive, supplied 0".
        if (value <= 0)
        {
            throw new IllegalArgumentException("Parameter " + parameter + " must be positive, supplied " + value);
        }
        return value;
    }

    private static int checkValidTimeout(final int value, final String parameter)
    {
        // -1 passes, while -2 and anything lower throw.
        if (value < -1)
        {
            throw new IllegalArgumentException("Parameter " + parameter + " must not be less than -1, supplied " + value);
        }
        return value;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("ConnectionDetail{");
        sb.append("connectionTimeToLive=").append(connectionTimeToLive);
        sb.append(", connectTimeout=").append(connectTimeout);
        sb.append(", socketTimeout=").append(socketTimeout);
        sb.append(", maxConnections=").append(maxConnections);
        sb.append(", maxConnectionsPerRoute=").append(maxConnectionsPerRoute);
        // A null proxy url is printed as 'null' between the quotes.
        sb.append(", proxyUrl='").append(proxyUrl).append('\'');
        sb.append(", connectionRequestTimeout=").append(connectionRequestTimeout);
        sb.append(", productName='").append(productName).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Instance of ConnectionDetail should be created only through this builder.
     */
    public static class Builder
    {
        private int connectTimeout = -1;
        private int socketTimeout = -1;
        private int connectionTimeToLive = -1;
        private int maxConnections = 20;
        private int maxConnectionsPerRoute = 20;
        private String proxyUrl;
        private int connectionRequestTimeout = -1;
        /**
         * Kept unless productName(String) is called with a non-null value.
         */
        private String productName = "unknown";

        private Builder()
        {
        }

        /**
         * Each call returns a new builder, so settings made on one do not leak into another.
         */
        public static Builder defaultBuilder()
        {
            return new Builder();
        }

        public Builder connectTimeout(final int connectTimeout)
        {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder socketTimeout(final int socketTimeout)
        {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public Builder connectionTimeToLive(final int connectionTimeToLive)
        {
            this.connectionTimeToLive = connectionTimeToLive;
            return this;
        }

        public Builder maxConnections(final int maxConnections)
        {
            this.maxConnections = maxConnections;
            return this;
        }

        public Builder maxConnectionsPerRoute(final int maxConnectionsPerRoute)
        {
            this.maxConnectionsPerRoute = maxConnectionsPerRoute;
            return this;
        }

        public Builder connectionRequestTimeout(final int connectionRequestTimeout)
        {
            this.connectionRequestTimeout = connectionRequestTimeout;
            return this;
        }

        /**
         * A null name throws NullPointerException here, not in build().
         */
        public Builder productName(@Nonnull final String productName)
        {
            this.productName = Objects.requireNonNull(productName);
            return this;
        }

        public Builder proxyUrl(@Nonnull final String proxyUrl)
        {
            if (Objects.requireNonNull(proxyUrl).endsWith("/"))
            {
                this.proxyUrl = proxyUrl.replaceAll("/+$", "");
            }
            else
            {
                // A url with no trailing slash, including an empty one, is stored unchanged.
                this.proxyUrl = proxyUrl;
            }
            return this;
        }

        /**
         * Can be called more than once; each call builds a new instance from the builder's current
         * values and runs the range checks again.
         */
        public ConnectionDetail build()
        {
            return new ConnectionDetail(connectTimeout, socketTimeout, connectionTimeToLive, maxConnections, maxConnectionsPerRoute, proxyUrl,
                    connectionRequestTimeout, productName);
        }
    }
}
