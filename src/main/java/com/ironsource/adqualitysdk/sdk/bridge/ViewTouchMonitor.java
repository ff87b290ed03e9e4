/*
 * Records where and when the latest touch happened inside the app's activities, shared through one
 * lazily created instance. attach registers a view-attach listener. Each attached view group is
 * narrowed toward the activity's content view. Depending on the allow list's verdict for its
 * activity, the group then either gets an invisible full-size overlay or has touch listeners
 * wrapped onto itself and every descendant. A layout-change listener re-runs that step on later
 * layouts, copied touch events are stored as a new TouchState on a task runner, and detach removes
 * the overlays and the attach listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class ViewTouchMonitor
{
	// Id that marks the transparent overlay added on top of a view group
	private static final int FRAME_ID = 160766228;

	/**
	 * Created by getInstance under the class lock and never reset afterwards.
	 */
	private static ViewTouchMonitor instance;

	/**
	 * All fields are -1 until the first touch is recorded; each touch replaces this reference with
	 * a new TouchState.
	 */
	private TouchState touchState = new TouchState(-1, -1, -1, -1);

	/**
	 * Overlays created by addOverlay, used as a set whose values carry no data; weak keys let
	 * unreferenced overlays drop out, and detach walks the keys to remove each overlay from its
	 * parent.
	 */
	private Map<RelativeLayout, Object> m;

	/**
	 * Non-null only between attach and detach, so repeated attach calls register one listener and
	 * detach without attach does nothing.
	 */
	private ViewAttachListener listener;

	private ViewTouchMonitor()
	{
		m = new WeakHashMap<>();
	}

	public static synchronized ViewTouchMonitor getInstance()
	{
		if (instance == null)
		{
			instance = new ViewTouchMonitor();
		}
		return instance;
	}

	public synchronized void attach()
	{
		final ViewTouchMonitor monitor = this;
		if (listener == null)
		{
			listener = new ViewAttachListener()
			{
				@Override
				public void onAttached(View view)
				{
					// If the service reports disabled when a view attaches, everything is torn
					// down instead of monitored.
					if (!ServiceLocator.getInstance().isDisabled())
					{
						if (view instanceof ViewGroup)
						{
							ViewGroup group = (ViewGroup) view;
							if (group.getContext() instanceof Activity)
							{
								// For activity views, the group is narrowed relative to the
								// content root before monitoring starts.
								ViewGroup root = (ViewGroup) ((Activity) group.getContext())
										.findViewById(android.R.id.content);
								group = findCommonAncestor(group, root);
							}
							// The layout listener is bound to the same group, so each later layout
							// re-runs attachToGroup on it.
							monitor.attachToGroup(group, monitor.createLayoutListener(group));
						}
					}
					else
					{
						monitor.detach();
					}

				}

				@Override
				public void onDetached(View view)
				{
				}
			};
			ViewAttachObserver.getInstance().addListener(listener);
		}
	}

	public synchronized void detach()
	{
		if (listener != null)
		{
			Iterator<RelativeLayout> iterator = m.keySet().iterator();

			while (iterator.hasNext())
			{
				// An overlay whose posted add has not run yet has no parent and is only dropped
				// from the map.
				ViewGroup group = iterator.next();
				ViewParent parent = group.getParent();
				if (parent instanceof ViewGroup)
				{
					((ViewGroup) parent).removeView(group);
				}
			}

			m.clear();
			ViewAttachObserver.getInstance().removeListener(listener);
			// Clearing the listener lets a later attach register a fresh one.
			listener = null;
		}
	}

	public synchronized TouchState getTouchState()
	{
		return touchState;
	}

	synchronized void setTouchState(TouchState state)
	{
		touchState = state;
	}

	/**
	 * The listener passes itself back into attachToGroup, so overlays and tracked groups all carry
	 * this one instance; any failure is logged rather than thrown into the layout pass.
	 */
	private View.OnLayoutChangeListener createLayoutListener(final ViewGroup viewGroup)
	{
		final ViewTouchMonitor monitor = this;
		return new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
			{
				if (!ServiceLocator.getInstance().isDisabled())
				{
					try
					{
						monitor.attachToGroup(viewGroup, this);
					}
					catch (Throwable throwable)
					{
						String tag = decodeString("",30389
								- (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
						String errorMsg = decodeString("",7841
								- (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern();
						ErrorLogger.logError(tag, errorMsg, throwable, false);
					}
				}
			}

		};
	}

	/**
	 * Walks up from {@code sharedParent} and returns the view group that lies below the
	 * direct child of {@code parent} on that path.
	 */
	private static ViewGroup findCommonAncestor(ViewGroup parent, ViewGroup sharedParent)
	{
		// Walk example: attached group D and path content to A to D. A's parent is D, so content,
		// the node below A, is returned; if content's own parent were D, content is returned too.
		// A walk that reaches a non-ViewGroup parent first returns the topmost ViewGroup reached.
		if (sharedParent == null)
		{
			return parent;
		}
		else
		{
			ViewGroup comAl = sharedParent;
			ViewGroup controlParrent = sharedParent;

			while (controlParrent != null)
			{
				ViewParent nextParent = controlParrent.getParent();

				if (nextParent == parent)
				{
					if (comAl == controlParrent)
					{
						return controlParrent;
					}
					else
					{
						return comAl;
					}
				}

				if (!(nextParent instanceof ViewGroup))
				{
					return controlParrent;
				}

				comAl = controlParrent;
				controlParrent = (ViewGroup) nextParent;
			}

			return controlParrent;
		}
	}

	private void attachToGroup(ViewGroup viewGroup, View.OnLayoutChangeListener listener)
	{
		// Null groups and groups made only of TextViews are skipped; an empty group counts as not
		// all text and is processed.
		if (viewGroup != null && !allChildrenAreText(viewGroup))
		{
			Activity activity = ViewFinder.getActivity(viewGroup);
			if (AllowList.getInstance().isAllowed(activity))
			{
				// findViewById searches the group and its descendants, so an existing overlay
				// anywhere below prevents a second one.
				if (viewGroup.findViewById(FRAME_ID) == null)
				{
					addOverlay(viewGroup, listener);
				}
			}
			else if (AllowList.getInstance().isBlocked(activity))
			{
				// Activities neither allowed nor blocked get no monitoring at all.
				installTouchTracking(viewGroup, listener);
			}
		}
	}

	private void addOverlay(final ViewGroup viewGroup, final View.OnLayoutChangeListener listener)
	{
		final RelativeLayout layout = new RelativeLayout(viewGroup.getContext())
		{
			@Override
			protected void dispatchDraw(Canvas canvas)
			{
				// Children are never drawn because super is not called, and the black fill stays
				// invisible since alpha is 0.
				canvas.drawRGB(0, 0, 0);
			}
		};
		layout.setAlpha(0.0F);
		synchronized (this)
		{
			// Registered on the calling thread before the main-thread add, so detach can still
			// find it.
			m.put(layout, new Object());
		}

		layout.setId(FRAME_ID);
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// An overlay that an earlier post added meanwhile is not stacked on again.
				if (viewGroup.findViewById(FRAME_ID) == null)
				{
					// -1 is MATCH_PARENT for both dimensions, so the overlay covers the whole
					// group.
					viewGroup.addView(layout, new RelativeLayout.LayoutParams(-1, -1));
					// Layout changes of the overlay re-run attachToGroup on the original group
					// through the shared listener.
					layout.addOnLayoutChangeListener(listener);
				}
			}
		});
	}

	private void installTouchTracking(ViewGroup viewGroup, View.OnLayoutChangeListener listener)
	{
		final ViewGroup parentViewGroup = viewGroup;
		final View.OnLayoutChangeListener RLListener = listener;
		final TouchListenerWrapper.TouchListener touchListener = new TouchListenerWrapper.TouchListener()
		{
			@Override
			public boolean onTouch(TouchListenerWrapper holder, View view, MotionEvent event)
			{
				dispatchTouch(event);
				return true;
			}
		};
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new BaseRunnable()
		{
			@Override
			public void execute()
			{
				ViewTouchMonitor.registerTouchListener(parentViewGroup, touchListener);

				for (int i = 0; i < parentViewGroup.getChildCount(); ++i)
				{
					View subView = parentViewGroup.getChildAt(i);
					if (subView instanceof ViewGroup)
					{
						// Each nested group schedules its own main-thread post, so deep trees are
						// wrapped over several looper turns.
						installTouchTracking((ViewGroup) subView, RLListener);
					}
					else
					{
						ViewTouchMonitor.registerTouchListener(subView, touchListener);
					}
				}

				// Removing before adding keeps a single registration when a layout triggers this
				// setup again.
				parentViewGroup.removeOnLayoutChangeListener(RLListener);
				parentViewGroup.addOnLayoutChangeListener(RLListener);
			}
		});
	}

	private static void registerTouchListener(View view, TouchListenerWrapper.TouchListener touchListener)
	{
		ViewListenerUtils.wrapOnTouchListener(view, touchListener);
	}

	private void dispatchTouch(MotionEvent motionEvent)
	{
		try
		{
			// The copy outlives dispatch, since the framework may recycle the original; the task
			// recycles the copy after reading it.
			final MotionEvent event = MotionEvent.obtain(motionEvent);
			TaskRunner.execute(new Runnable()
			{
				@Override
				public void run()
				{
					// Coordinates are truncated to ints and are relative to the view that received
					// the event.
					setTouchState(new TouchState((int) event.getX(), (int) event.getY(), event.getDownTime(), event.getEventTime()));
					event.recycle();
				}
			});
		}

		catch (Throwable throwable)
		{
			float length = PointF.length(0.0F, 0.0F);
			// Tag and message are rebuilt by decryptString from arguments mixed with platform
			// query results, then interned before logging.
			String tag = decryptString((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 461122398,
					(short) (ImageFormat.getBitsPerPixel(0) + 15), Color.green(0) + 1711090846,
					(byte) KeyEvent.keyCodeFromString(""), -37 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
			long uptimeMillis = SystemClock.uptimeMillis();
			int charBase = 461122397 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
			short delta = (short) (TextUtils.indexOf("", '0') + 32);
			long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
			String errorMsg = decryptString(charBase, delta,
					1711090873 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
					(byte) (ViewConfiguration.getDoubleTapTimeout() >> 16), KeyEvent.getDeadChar(0, 0) - 37).intern();
			ErrorLogger.logError(tag, errorMsg, throwable, false);
		}

	}

	private static boolean allChildrenAreText(ViewGroup group)
	{
		try
		{
			// An empty group returns false so empty containers still receive an overlay or
			// tracking.
			if (group.getChildCount() == 0)
			{
				return false;
			}
			else
			{
				for (int l = 0; l < group.getChildCount(); ++l)
				{
					View child = group.getChildAt(l);
					if (!(child instanceof TextView))
					{
						return false;
					}
				}

				// Reached only when every child is a TextView.
				return true;
			}
		}
		catch (Throwable throwable)
		{
			float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
			int charBase = 461122398 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
			short delta = (short) (Drawable.resolveOpacity(0, 0) + 14);
			int offset = TextUtils.getOffsetBefore("", 0) + 1711090846;
			byte mask = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
			long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
			String tag = decryptString(charBase, delta, offset, mask,
					(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 36).intern();
			int messageBase = View.getDefaultSize(0, 0) + 461122396;
			short messageDelta = (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 102);
			float maxVolume = AudioTrack.getMaxVolume();
			String errorMsg = decryptString(messageBase, messageDelta,
					1711090905 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
					(byte) View.MeasureSpec.makeMeasureSpec(0, 0), View.combineMeasuredStates(0, 0) - 37).intern();
			Logger.logException(tag, errorMsg, throwable);
			// Any failure while inspecting children is logged and treated as not all text.
			return false;
		}
	}

	/**
	 * Keys and tables read only by decodeString and decryptString.
	 */
	private static long listenerKey = 1481515858049036716L;

	private static int seedA = -461122327;
	private static int seedB = 36;
	private static int offsetKey = -1711090846;
	private static byte dataBytes[] = {};
	private static short dataShorts[];

	// XOR-decodes a string used by the layout listener's error reporting
	private static String decodeString(String value, int factor)
	{
		char[] chars = value != null ? value.toCharArray() : null;
		// Index and factor are static fields, so the shared lock keeps concurrent decodes from
		// mixing state.
		synchronized (XorDecodeState.lock)
		{
			XorDecodeState.factor = factor;
			char[] decoded = new char[chars.length];
			XorDecodeState.index = 0;
			while (XorDecodeState.index < chars.length)
			{
				int index = XorDecodeState.index;
				// Each output char is the input char XOR factor times its index XOR the low 16
				// bits of listenerKey; output length equals input length.
				decoded[index] = (char) (int) (chars[index] ^ XorDecodeState.factor * index ^ listenerKey);
				XorDecodeState.index++;
			}
			return new String(decoded);
		}
	}

	// Rebuilds a string from the data tables, each char being a delta from the previous one
	private static String decryptString(int charBase, short delta, int offset, byte mask, int lengthBase) {
		String deobfString;
		synchronized (DecodeState4.lock) {
			StringBuilder stringBuilder = new StringBuilder();
			int lengthOffset = seedB;
			// Length comes from lengthBase plus seedB; when that sum is -1, it is read from the
			// table at offset plus offsetKey instead.
			int length = lengthBase + lengthOffset;
			int fromTable = 0;
			if (length == -1) {
				fromTable = 1;
			}
			if (fromTable != 0) {
				byte[] bytes = dataBytes;
				if (bytes != null) {
					length = (byte) (bytes[offsetKey + offset] + lengthOffset);
				} else {
					length = (short) (dataShorts[offsetKey + offset] + lengthOffset);
				}
			}
			// A length of zero or less yields an empty string.
			if (length > 0) {
				// The table is read backwards from this index, one entry per char after the first.
				DecodeState4.index = offset + length - 2 + offsetKey + fromTable;
				DecodeState4.mask = mask;
				// The first char is charBase plus seedA; for example, a length of 3 gives this
				// char plus two more built from descending table entries.
				stringBuilder.append(DecodeState4.current = (char) (charBase + seedA));
				DecodeState4.previous = DecodeState4.current;
				DecodeState4.step = 1;
				while (DecodeState4.step < length) {
					byte[] bytes = dataBytes;
					if (bytes != null) {
						byte value = bytes[DecodeState4.index--];
						// Each following char is the previous char plus the table entry, shifted
						// by delta and XORed with the mask.
						DecodeState4.current = (char) (DecodeState4.previous + ((byte) (value + delta) ^ DecodeState4.mask));
					} else {
						short value = dataShorts[DecodeState4.index--];
						DecodeState4.current = (char) (DecodeState4.previous + ((short) (value + delta) ^ DecodeState4.mask));
					}
					stringBuilder.append(DecodeState4.current);
					DecodeState4.previous = DecodeState4.current;
					DecodeState4.step++;
				}
			}

			deobfString = stringBuilder.toString();
		}
		return deobfString;
	}

}
