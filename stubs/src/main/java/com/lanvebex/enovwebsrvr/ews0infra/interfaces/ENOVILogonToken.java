// Stand-in for the host's logon token of an adapter's server (a type only: the project calls none of its members).
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public interface ENOVILogonToken {
}
