// Stand-in for the channel's sign-in and billing SDK (TYRSDK): kinds of role report.
package com.tygrm.sdk.constan;

public enum UserUploadType { UPGRADE, UNDEFINED, JOIN_SERVER, CREATE_ROLE, FACTION, EXIT, OTHER }
