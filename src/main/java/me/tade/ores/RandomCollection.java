package me.tade.ores;

import java.util.TreeMap;

/**
 * Picks one of its results at random, each in proportion to its weight.
 */
public class RandomCollection<E> {
	
	private final TreeMap<Double, E> map = new TreeMap<>();
	private double total = 0;
	
	public void add(double weight, E result) {
		total += weight;
		map.put(total, result);
	}
	
	public E next() {
		return map.higherEntry(Math.random() * total).getValue();
	}
}
