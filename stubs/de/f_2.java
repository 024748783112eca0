// Stand-in for kotlinx FlowCollector.
package de;

public interface f_2 {
}
