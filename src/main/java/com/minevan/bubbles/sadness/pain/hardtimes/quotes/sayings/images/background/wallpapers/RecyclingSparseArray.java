package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import java.util.Arrays;

/**
 * Holds elements either at their absolute index, or, when positions are tracked, in slot index %
 * length, recycling whatever occupied that slot.
 */
public abstract class RecyclingSparseArray<E>
{
	private E[] elements;
	private int[] positions;
	
	private int granularity = 16;
	private int capacity;
	private int size;

	protected abstract E createElement();

	protected abstract void recycleElement(E element);

	protected abstract E[] allocateArray(int size);
	
	public final void ensureCapacity(int maxPosition, int size)
	{
		// Grow the list, if necessary.
		if (elements != null)
		{
			if (maxPosition > elements.length)
			{
				// Rounds up to the next granularity multiple above maxPosition. Granularity 16 and
				// maxPosition 40 give 16 * (2 + 1) = 48.
				int desiredLength = (granularity * (maxPosition / granularity + 1));
			
				if (positions == null)
				{
					// No positions are tracked, so copy into a bigger array.
					E[] newElements = allocateArray(desiredLength);
					System.arraycopy(elements, 0, newElements, 0, elements.length);
					elements = newElements;
				}
				else
				{
					// Create new list
					if (elements == null || elements.length < positions.length) {
						throw new IllegalStateException("positions.length > elements.length");
					}
					E[] newElements = allocateArray(desiredLength);
					int[] newPositions = new int[desiredLength];
					Arrays.fill(newPositions, -1);
					
					// Copy over objects, recycling those without a position
					for (int i = 0; i < positions.length; i++)
					{
						int position = positions[i];
						
						if (position != -1)
						{
							// Tracked elements are redistributed by position modulo the new
							// length.
							int index = position % desiredLength;
							if (newElements[index] != null)
								recycleElement(newElements[index]);
							newElements[index] = elements[i];
							newPositions[index] = position;
						}
						else
						{
							if (elements[i] != null)
								recycleElement(elements[i]);
						}
					}
					
					// Save back to original variable
					elements = newElements;
					positions = newPositions;
				}
			}
		}
		
		// Create the array if we don't have one yet
		if (elements == null)
		{
			// When size fits, every element gets its own slot and positions is not tracked.
			if (size <= Math.max(maxPosition, capacity))
			{
				// Allocate room for every element, without tracking positions.
				elements = allocateArray(Math.max(size, maxPosition));
				positions = null;
			}
			else
			{
				// Allocate at least granularity elements and reuse their slots.
				int newSize = Math.max(maxPosition, granularity);
				elements = allocateArray(newSize);

				// Create an array to track the position stored in each slot.
				positions = new int[newSize];
				Arrays.fill(positions, -1);
			}
		}
		
		this.size = size;
	}
	
	public final E getOrCreate(int index)
	{
		int desiredLength = (elements != null ? 
				elements.length : granularity);
		
		ensureCapacity(desiredLength, size);

		if (elements != null)
		{
			if (elements.length >= size)
			{
				// Each object can just be placed in an absolute position
				if (elements[index] == null)
					elements[index] = createElement();
				return elements[index];
			}
			else
			{
				// Set value into recycled array
				int arrayIndex = index % elements.length;
				if (elements[arrayIndex] != null)
				{
					// The slot already holds this index, so its element is kept.
					if (positions != null && positions[arrayIndex] == index)
					{
						// The slot already holds this position
					}
					else
					{
						E oldElement = elements[arrayIndex];

						// Fully recycle the object
						recycleElement(oldElement);
					}
				}
				else
				{
					// Initial set of object
					elements[arrayIndex] = createElement();
				}
				
				if (positions != null) {
					positions[arrayIndex] = index;
				}
				return elements[arrayIndex];
			}
		}

		return null;
	}
}
