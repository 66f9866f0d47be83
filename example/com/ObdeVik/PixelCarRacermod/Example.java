// The runner's part, under Robolectric: starts RunnerActivity, creates one ClassSSC and calls its ssc_*
// functions by name, one a line from standard input: the name, then its string arguments, separated by
// commas. Prints each call with its return value, then the async events that it raised.
package com.ObdeVik.PixelCarRacermod;

import com.yoyogames.runner.RunnerJNILib;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Example
{
	public static void main(String[] args)
	{
		// JUnitCore.main runs the run test below inside Robolectric's environment, which makes
		// this class usable as a command-line program; JUnitCore.main exits the JVM when the test
		// ends.
		JUnitCore.main(Example.class.getName());
	}

	@Test
	public void run() throws Exception
	{
		// setup drives the activity through onCreate, so RunnerActivity.CurrentActivity is set
		// before any ssc_* call reaches ClassSSC.
		Robolectric.buildActivity(RunnerActivity.class).setup();
		ClassSSC ssc = new ClassSSC();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; )
		{
			if (line.isBlank()) continue;
			// A limit of -1 keeps trailing empty strings, so "ssc_video_init,,p1" gives parts
			// ["ssc_video_init", "", "p1"] and two arguments, the first of them empty.
			String[] parts = line.trim().split(",", -1);
			String[] callArgs = Arrays.copyOfRange(parts, 1, parts.length);
			Class<?>[] types = new Class<?>[callArgs.length];
			Arrays.fill(types, String.class);
			// The event count before the call marks where this call's events start, so the loop at
			// the end prints only those events.
			int seen = RunnerJNILib.events.size();
			Method method;
			try
			{
				// The lookup matches the name and the argument count, with every parameter typed
				// String; an overload with other parameter types is reported as missing.
				method = ClassSSC.class.getMethod(parts[0], types);
			}
			catch (NoSuchMethodException e)
			{
				System.out.println("no function " + parts[0] + " with " + callArgs.length + " arguments");
				continue;
			}
			// An exception thrown inside the function arrives wrapped in InvocationTargetException
			// and ends the whole run, because run does not catch it.
			Object result = method.invoke(ssc, (Object[]) callArgs);
			System.out.println(parts[0] + "(" + String.join(", ", callArgs) + ") = " + result);
			for (Map.Entry<Integer, Map<String, Object>> event : RunnerJNILib.events.subList(seen, RunnerJNILib.events.size()))
				System.out.println("  event " + event.getKey() + " " + event.getValue());
		}
	}
}
