// Stand-in for the Cast SDK's SessionProvider (com.google.android.gms.cast.framework): a source of cast sessions.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
