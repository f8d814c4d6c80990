/**
 * Treats parameters in this package as non-null unless marked Nullable.
 */
@ParametersAreNonnullByDefault
package com.atlassian.media.client;

import javax.annotation.ParametersAreNonnullByDefault;
