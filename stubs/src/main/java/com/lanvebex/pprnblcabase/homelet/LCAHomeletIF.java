// Stand-in for the host's homelet interface (a marker: the project calls none of its members).
package com.lanvebex.pprnblcabase.homelet;

public interface LCAHomeletIF {
}
