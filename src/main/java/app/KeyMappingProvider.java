/*
 * Returns the parsed KeyMappingConfig for a resource path; KeyMappingParser implements it by
 * parsing that path on each call.
 */
package app;

public interface KeyMappingProvider {

	KeyMappingConfig getKeyMapping(String resPath);
}
