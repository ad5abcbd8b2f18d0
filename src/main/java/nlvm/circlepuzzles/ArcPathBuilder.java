/*
 * Samples points along arcs of two or three circles that share one radius and collects them into a
 * Segment, passing each point through the board's try_ before it is added. Each build method first
 * stores centers and radius in fields, then calls computeArcs, which reads those fields and fills
 * firstArc and secondArc for the sampling loops. Because this state is shared, the centers and
 * radius must be set before each computeArcs call.
 */
package nlvm.circlepuzzles;

import matti.d.b;
import matti.d.f;

public class ArcPathBuilder
{
	private PuzzleBoard mapper;
	public ArcPathBuilder(PuzzleBoard mapper)
	{
		this.mapper = mapper;
	}
	
	public class AngleRange
	{
		public double start;
		public double end;
		public AngleRange(double s, double e)
		{
			this.start = s;
			this.end = e;
		}
		
	}
	
	private f startCenter;
	private AngleRange firstArc;
	private f endCenter;
	private AngleRange secondArc;
	
	/**
	 * Target gap between a sampled point and the other circle's center, matched within 0.05 in
	 * computeArcs.
	 */
	private double distance = 4.7;
	
	// Finds on each circle the angle range whose points lie about 'distance' away from the other center
	private void computeArcs()
	{
		int count = 0;
		double a1_start = 0;
		double a1_end = 0;
		double a2_start = 0;
		double a2_end = 0;

		double step = 0.01;

		// Steps of 0.01 rad; after the first match the angle jumps an extra pi/10, so the second
		// match lies at least that far away.
		for (double a1 = 0; a1 < 2 * Math.PI; a1 += step)
		{
			f p1 = pointOnCircle(startCenter, a1);
			double dist = p1.bs(endCenter);
			if (Math.abs(dist - distance) < 0.05) {
				if (count == 0)
				{
					count++;
					a1_start = a1;
					//Skip pi/10 radian
					//so the second match is not right next to the first one
					a1 += Math.PI / 10;
				}
				else if (count == 1)
				{
					a1_end = a1;
					break;
				}
			}
		}

		firstArc = new AngleRange(a1_start, a1_end);
		// A range wider than pi is turned into the shorter arc through zero, e.g. start 0.5, end
		// 5.9 becomes -0.38 to 0.5.
		double angleDiff = Math.abs(a1_end - a1_start);
		if (angleDiff > Math.PI)
		{
			firstArc.start = a1_end - 2 * Math.PI;
			firstArc.end = a1_start;
		}

		count = 0;
		// With no match on the second circle, its range falls back to the first circle's raw
		// angles.
		a2_start = a1_start;
		a2_end = a1_end;
		for (double a2 = 0; a2 < 2 * Math.PI; a2 += step)
		{
			f p2 = pointOnCircle(endCenter, a2);
			double dist = p2.bs(startCenter);
			if (Math.abs(dist - distance) < 0.05)
			{
				if (count == 0)
				{
					count++;
					a2_start = a2;
					//Same skip as above
					a2 += Math.PI / 10;
				}
				else if (count == 1)
				{
					a2_end = a2;
					break;
				}
			}
		}


		secondArc = new AngleRange(a2_start, a2_end);
		if (Math.abs(a2_end - a2_start) > Math.PI)
		{
			secondArc.start = a2_end - 2 * Math.PI;
			secondArc.end = a2_start;
		}

	}

	private double radius;
	private f pointOnCircle(f c, double angle)
	{
		return new f(c.bdl + radius * Math.cos(angle), c.bdk + radius * Math.sin(angle));
	}

	b path;
	public Segment buildArcPath(f c1, f c2, double radius)
	{
		this.startCenter = c1;
		this.endCenter = c2;
		// The 0.08 reduction stays; the 0.1 offset below is undone after sampling.
		this.radius = radius - 0.08;

		computeArcs();

		b trail = new b();

		double div = 60;
		// Sixty steps across the range, e.g. a range of 1.2 gives 0.02 per step and about 56
		// points after the 0.1 start skip; an empty range runs no iteration.
		double increment = (firstArc.end - firstArc.start) / div;

		double r_offset = 0.1;
		this.radius -= r_offset;
		for (double a1 = firstArc.start + 0.1; a1 <= firstArc.end; a1 += increment)
		{
		    trail.ak(mapper.try_(pointOnCircle(c1, a1)));
		}

		increment = (secondArc.end - secondArc.start) / div;
		for (double a2 = secondArc.start + 0.1; a2 <= secondArc.end; a2 += increment)
		{
		    trail.ak(mapper.try_(pointOnCircle(c2, a2)));
		}

		this.radius += r_offset;


		return new Segment(trail);
	}

	public Segment buildDoubleArcPath(f c1, f c2, f c3, double radius)
	{
		this.startCenter = c1;
		this.endCenter = c2;
		this.radius = radius - 0.08;

		computeArcs();

		b trail = new b();

		double div = 60;
		double increment = (firstArc.end - firstArc.start) / div;

		double r_offset = 0.3;
		this.radius += r_offset;


		// Taken from the first c1–c2 arc before computeArcs overwrites firstArc.
		double end = firstArc.end - 0.8726646259971648;
		for (double a1 = firstArc.start + 0.1; a1 <= firstArc.end - 0.02; a1 += increment)
		{
		    trail.ak(mapper.try_(pointOnCircle(c1, a1)));
		}

		this.startCenter = c2;
		this.endCenter = c3;
		this.radius -= 0.1;
		computeArcs();

		increment = (firstArc.end - firstArc.start) / div;
		for (double a2 = secondArc.start + 0.05; a2 <= secondArc.end; a2 += increment)
		{
			trail.ak(mapper.try_(pointOnCircle(c3, a2)));
		}

		this.radius -= r_offset;

		double secondEnd = secondArc.end - 0.8726646259971648;
		// Moves secondEnd one turn lower so the descending loop can run, e.g. end 1.0 and
		// secondEnd 2.0 give about -4.28.
		if (end < secondEnd)
			secondEnd -= 2 * Math.PI;
		
		for (double a1 = end; a1 >= secondEnd; a1 -= increment)
		{
			trail.ak(mapper.try_(pointOnCircle(c2, a1)));
		}

		return new Segment(trail);
	}
}
