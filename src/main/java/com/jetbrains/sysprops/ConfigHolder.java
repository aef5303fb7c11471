package com.jetbrains.sysprops;

/*
 * The owner of the system property readers.
 */
interface ConfigHolder {
}
