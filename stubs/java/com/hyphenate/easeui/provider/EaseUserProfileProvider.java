// Stand-in for EaseIMKit (com.hyphenate.easeui.provider.EaseUserProfileProvider): looks up a chat user's profile by username.
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}
