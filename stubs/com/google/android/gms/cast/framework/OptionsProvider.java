// Stand-in for the Cast SDK's OptionsProvider (com.google.android.gms.cast.framework): the class the manifest names to configure casting.
package com.google.android.gms.cast.framework;

import android.content.Context;
import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
