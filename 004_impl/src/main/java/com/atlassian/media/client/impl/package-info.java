@ParametersAreNonnullByDefault
package com.atlassian.media.client.impl;

import javax.annotation.ParametersAreNonnullByDefault;
