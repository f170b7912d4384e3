/*
 * FileProvider subclass with no members; all behaviour is inherited from androidx FileProvider.
 */
package com.qr.trace.uitls;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
