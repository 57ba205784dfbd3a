package com.cytelix.subscription.plistparser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A plist &lt;array&gt;: its elements in document order.
 */
public class Array extends PListObject implements Iterable<PListObject> {

	private static final long			serialVersionUID	= -2673110114913406413L;
	private final List<PListObject>	items				= new ArrayList<PListObject>();

	public Array() {
		setType(PListObjectType.ARRAY);
	}

	public int size() {
		return items.size();
	}

	public PListObject get(int index) {
		return items.get(index);
	}

	public void add(PListObject item) {
		items.add(item);
	}

	@Override
	public Iterator<PListObject> iterator() {
		return items.iterator();
	}
}
