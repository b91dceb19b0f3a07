/*
 * Pairs a name with a test of whether a given name string matches.
 */
package app.filter;

public interface NameFilter {

    String getName();

    boolean matches(String name);

}
