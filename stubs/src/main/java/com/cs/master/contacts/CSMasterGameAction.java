/*
 * Stand-in for the CSMaster SDK's role events that a game reports; the names are the stand-in's own.
 */
package com.cs.master.contacts;

public enum CSMasterGameAction {
    ENTER_SERVER, CREATE_ROLE, LEVEL_UP
}
