/*
 * Contract for turning a Uri into a File.
 */
package app;

import android.net.Uri;

import java.io.File;

public interface UriFileResolver
{
	
	File resolveUriToFile(Uri uri);
	
}
