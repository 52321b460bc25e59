// Stand-in for the host's object context of a rule (no content is read by the project).
package com.lanvebex.pprnblcabase.pprcommand;

public class PPRObjectContext {
}
