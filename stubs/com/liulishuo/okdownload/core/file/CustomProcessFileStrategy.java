// Stand-in for the app's own okdownload file strategy, which sits in the library's package but is
// in neither the tree nor the served okdownload: nothing tells what it changed, so it keeps the
// library's default file handling.
package com.liulishuo.okdownload.core.file;

public class CustomProcessFileStrategy extends ProcessFileStrategy {
}
