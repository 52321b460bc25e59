/*
 * Reuses the inherited ProductLicenseCheck unchanged, adding no fields or methods of its own.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import com.lanvebex.pprnblcabase.pprcommand.ProductLicenseCheck;

public class LCNProduct extends ProductLicenseCheck
{
}
