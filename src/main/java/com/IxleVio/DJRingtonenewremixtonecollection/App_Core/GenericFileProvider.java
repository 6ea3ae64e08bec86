/*
 * Subclass of FileProvider with no members; it only gives the provider its own class name.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.App_Core;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
