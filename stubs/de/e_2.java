// Stand-in for kotlinx Flow: collect.
package de;

public interface e_2 {
    Object k(f_2 collector, gd.e_2 continuation);
}
