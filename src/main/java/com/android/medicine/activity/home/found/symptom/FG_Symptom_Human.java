/*
 * Shows a tappable human figure and turns a tap on one of its regions into a symptom query.
 * onCreate parses the figure layouts from peoples.xml and takes its picture size from the first
 * entry. afterViews fits the picture to the screen, then reCalculateBodyParts lays an absolutely
 * positioned button over each region, scaled by the same factor. A tap passes the button's body
 * code to handleLevelFirstBodyData, which sends the query and blocks further taps until
 * onEventMainThread receives a result. When the result's key matches, it opens a wiki page or a
 * symptom list page. changeRole and turnBack pick another parsed entry and rebuild the buttons.
 */
package com.android.medicine.activity.home.found.symptom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.found.disease.BodyPart;
import com.android.medicine.activity.home.found.disease.Person;
import com.android.medicine.activity.home.found.disease.UpperOrLowLimb;
import com.android.medicine.api.home.API_Spm;
import com.android.medicine.bean.disease.BN_BodyPart;
import com.android.medicine.bean.disease.BN_BodyPartBody;
import com.android.medicine.bean.symptom.httpParams.HM_BodyPart;
import com.android.medicine.utils.PeopleXMLParser;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_symptom_body_part)
public class FG_Symptom_Human extends FG_MedicineBase {
	@ViewById(R.id.people_selected_btn)
	ImageButton peopleSelectedBtn;
	@ViewById(R.id.body_pic)
	ImageView bodyPic;
	@ViewById(R.id.symptom_parent)
	AbsoluteLayout bodyPartChild;
	@ViewById(R.id.turn_back_btn)
	ImageButton turnBackBtn;
	/**
	 * Body code of the last tapped region, read from the button tag. It also forms part of the
	 * event key matched in onEventMainThread.
	 */
	private String bodyCode;

	private DisplayMetrics displayMetrics;
	private FragmentActivity context;
	private List<Person> persons;
	private Person person;
	/**
	 * Picture size from the first parsed entry. The quotient orginalPicWidth / bodyPicWidth scales
	 * every XML coordinate into overlay pixels.
	 */
	private float orginalPicWidth;
	private float orginalPicHeight;
	/**
	 * Default size of the plain region buttons, read from the current entry in afterViews.
	 */
	private int btnWidth;
	private int btnHeight;
	/**
	 * Size in pixels that the picture and the button overlay are laid out at, set once by
	 * calculatePicSize.
	 */
	private int bodyPicWidth;
	private int bodyPicHeight;
	/**
	 * Counter raised by each role change. The counter modulo 3 gives the figure index 0, 1 or 2
	 * used by switchPeople and switchPeopleBtn.
	 */
	private int peolpleCatalog;
	/**
	 * Limb buttons recorded by setBtnBgDrawable. The touch listeners change their backgrounds
	 * while a finger is down.
	 */
	private Button upperBtn;
	private Button lowBtn;
	/**
	 * Query parameters. They are set by handleLevelFirstBodyData, rebuilt into the event key, and
	 * forwarded to the next page.
	 */
	private String sexVal = "0";
	private String population = "0";
	private String position = "0";
	/**
	 * True while no query is pending. It is cleared when a query is sent and set again by
	 * onEventMainThread.
	 */
	private boolean isHttpReturnedOrTimeOut = true;
	/**
	 * Ends the event key. It is the runtime simple name, so an instance made by newInstance yields
	 * FG_Symptom_Human_.
	 */
	private String className;
	private String bodyName;
	boolean isChange = false;
	/**
	 * Whether the back view is showing. turnBack toggles it and changeRole resets it to false.
	 */
	private boolean isBack;

	public static FG_Symptom_Human_ newInstance() {
		return new FG_Symptom_Human_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Opts in to the event bus that delivers BN_BodyPart results to onEventMainThread.
		setNeedEventBus(true);
		context = getActivity();
		className = getClass().getSimpleName();

		// Entries are indexed as figure * 2, plus 1 for the back view. changeRole and turnBack
		// rely on this order.
		persons = new PeopleXMLParser(context).parse("peoples.xml");
		displayMetrics = new DisplayMetrics();
		WindowManager wm = context.getWindow().getWindowManager();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);

		// The first entry's size serves as the picture size for every figure. Later switches do
		// not recompute it.
		person = persons.get(0);
		orginalPicWidth = person.getWidth();
		orginalPicHeight = person.getHeight();

	}

	@AfterViews
	void afterViews() {

		// This must run before scaleImg and the decode below, because both read bodyPicWidth and
		// bodyPicHeight.
		calculatePicSize(displayMetrics);
		scaleImg(bodyPic, bodyPartChild);

		// When the smalll_screen string is "1", the picture is decoded at twice the laid-out size;
		// otherwise it is decoded at the laid-out size.
		if (getResources().getString(R.string.smalll_screen).equals("1")) {
			bodyPic.setImageBitmap(Utils_Bitmap
					.decodeSampledBitmapFromResource(context, R.drawable.man,
							bodyPicWidth * 2, bodyPicHeight * 2));
		} else {
			bodyPic.setImageBitmap(Utils_Bitmap
					.decodeSampledBitmapFromResource(context, R.drawable.man,
							bodyPicWidth, bodyPicHeight));
		}

		// Buttons are built only when the parse returned entries.
		if (persons != null && persons.size() > 0) {
			btnWidth = person.getBtnWidth();
			btnHeight = person.getBtnHeight();
			reCalculateBodyParts(person);
		}
	}

	/**
	 * 根据当前人物（性别、正面或背面），添加对应的按钮
	 * 
	 * @param p
	 */
	private void reCalculateBodyParts(Person p) {

		// Clearing first stops buttons of the previous figure or side from staying over the new
		// picture. The method works from the person field, and every caller passes that same
		// object.
		if (bodyPartChild != null) {
			bodyPartChild.removeAllViews();
		}

		// Each plain BodyPart gets its own button at its x, y, all sharing btnWidth × btnHeight.
		// The empty tag gives them the grey pressed state.
		List<BodyPart> bodyParts = person.getBodyParts();
		Iterator<BodyPart> iterator = bodyParts.iterator();
		while (iterator.hasNext()) {
			BodyPart bodyPart = iterator.next();
			int x = bodyPart.getX();
			int y = bodyPart.getY();
			// 添加可以点击的按钮到相应的VIEW中
			addBtnToSymptom(bodyPart.getPartName(), person.getSex(),
					person.isBack(), "", bodyPart, x, y, btnWidth, btnHeight,
					bodyPart.getBodyCode());

		}

		// 上肢
		UpperOrLowLimb upperLimb = person.getUpperLimb();
		// Each limb becomes one button covering the whole limb rectangle. Its inner BodyParts get
		// no buttons of their own; xYInside hit-tests them instead.
		if (upperLimb != null) {
			addBtnToSymptom("上肢", person.getSex(), person.isBack(),
					"upperLimb", null, Integer.valueOf(upperLimb.getX()),
					Integer.valueOf(upperLimb.getY()),
					Integer.valueOf(upperLimb.getWidth()),
					Integer.valueOf(upperLimb.getHeight()),
					upperLimb.getBodyCode());
		}

		// 下肢
		UpperOrLowLimb lowLimb = person.getLowLimb();
		if (lowLimb != null) {
			addBtnToSymptom("下肢", person.getSex(), person.isBack(), "lowLimb",
					null, Integer.valueOf(lowLimb.getX()),
					Integer.valueOf(lowLimb.getY()),
					Integer.valueOf(lowLimb.getWidth()),
					Integer.valueOf(lowLimb.getHeight()), lowLimb.getBodyCode());
		}

		// 背部
		String backStr = person.getBack();
		// Region strings hold "x,y,width,height,bodyCode". For example, "10,20,30,40,c1" gives a
		// 30×40 button at 10,20 with code c1. Fewer than five fields throws
		// ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
		if (backStr != null && backStr.contains(",")) {
			String[] chestArr = backStr.split(",");
			addBtnToSymptom("背部", person.getSex(), person.isBack(), "back", null,
					Integer.valueOf(chestArr[0]),
					Integer.valueOf(chestArr[1]),
					Integer.valueOf(chestArr[2]),
					Integer.valueOf(chestArr[3]), chestArr[4]);
		}
		
		// 头部
		String headStr = person.getHead();
		if (headStr != null && headStr.contains(",")) {
			String[] headArr = headStr.split(",");
			addBtnToSymptom("头部", person.getSex(), person.isBack(), "head", null,
					Integer.valueOf(headArr[0]),
					Integer.valueOf(headArr[1]),
					Integer.valueOf(headArr[2]),
					Integer.valueOf(headArr[3]), headArr[4]);
		}
		
		// 颈部
		String neckStr = person.getNeck();
		if (neckStr != null && neckStr.contains(",")) {
			String[] neckArr = neckStr.split(",");
			addBtnToSymptom("颈部", person.getSex(), person.isBack(), "neck", null,
					Integer.valueOf(neckArr[0]),
					Integer.valueOf(neckArr[1]),
					Integer.valueOf(neckArr[2]),
					Integer.valueOf(neckArr[3]), neckArr[4]);
		}
		
		// 胸部
		String chestStr = person.getChest();
		if (chestStr != null && chestStr.contains(",")) {
			String[] chestArr = chestStr.split(",");
			addBtnToSymptom("胸部", person.getSex(), person.isBack(), "chest", null,
					Integer.valueOf(chestArr[0]),
					Integer.valueOf(chestArr[1]),
					Integer.valueOf(chestArr[2]),
					Integer.valueOf(chestArr[3]), chestArr[4]);
		}
		
		// 腰腹
		String lumbarStr = person.getLumbar();
		if (lumbarStr != null && lumbarStr.contains(",")) {
			String[] lumbarArr = lumbarStr.split(",");
			addBtnToSymptom("腰腹", person.getSex(), person.isBack(), "lumbar", null,
					Integer.valueOf(lumbarArr[0]),
					Integer.valueOf(lumbarArr[1]),
					Integer.valueOf(lumbarArr[2]),
					Integer.valueOf(lumbarArr[3]), lumbarArr[4]);
		}
		
		// 生殖
		String reproductionStr = person.getReproduction();
		if (reproductionStr != null && reproductionStr.contains(",")) {
			String[] reproductionArr = reproductionStr.split(",");
			addBtnToSymptom("生殖", person.getSex(), person.isBack(), "reproduction", null,
					Integer.valueOf(reproductionArr[0]),
					Integer.valueOf(reproductionArr[1]),
					Integer.valueOf(reproductionArr[2]),
					Integer.valueOf(reproductionArr[3]), reproductionArr[4]);
		}
		
		// 臀部
		String buttocksStr = person.getButtocks();
		if (buttocksStr != null && buttocksStr.contains(",")) {
			String[] buttocksArr = buttocksStr.split(",");
			addBtnToSymptom("臀部", person.getSex(), person.isBack(), "buttocks", null,
					Integer.valueOf(buttocksArr[0]),
					Integer.valueOf(buttocksArr[1]),
					Integer.valueOf(buttocksArr[2]),
					Integer.valueOf(buttocksArr[3]), buttocksArr[4]);
		}

	}

	private void scaleImg(ImageView imageView, AbsoluteLayout absoluteLayout) {
		// The picture and the overlay get the same size so that button coordinates line up with
		// the picture. Both casts assume a FrameLayout parent.
		FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) imageView
				.getLayoutParams();
		l.height = bodyPicHeight;
		l.width = bodyPicWidth;
		imageView.setLayoutParams(l);

		FrameLayout.LayoutParams absL = (FrameLayout.LayoutParams) absoluteLayout
				.getLayoutParams();
		absL.height = bodyPicHeight;
		absL.width = bodyPicWidth;
		absoluteLayout.setLayoutParams(absL);
	}

	private void calculatePicSize(DisplayMetrics dm) {
		int vGap = getResources().getDimensionPixelSize(R.dimen.qw_dip_48);

		// Width divided by height of the source picture; the fitted size keeps this ratio.
		float ratio = orginalPicWidth / orginalPicHeight;

		// 55 dp converted to pixels through the density factor.
		int mtopHeight = (int) (getDensityDpi() * 55f);
		// Usable height is the screen height minus the top strip and two 48 dp gaps.
		int heightScreen = dm.heightPixels - mtopHeight - (vGap) * 2;
		int widthScreen = dm.widthPixels;

		// For example, with ratio 0.5, usable height 1600 and screen width 720, 1600 × 0.5 = 800 >
		// 720. Width is then capped at 720 and height becomes 1440. Otherwise the height fills and
		// the width follows.
		if (heightScreen * ratio > widthScreen) {
			bodyPicWidth = widthScreen;
			bodyPicHeight = (int) (+bodyPicWidth / ratio);
		} else {
			bodyPicHeight = heightScreen;
			bodyPicWidth = (int) (+bodyPicHeight * ratio);
		}

	}

	/**
	 * <pre>
	 * 1、根据人体图中各身体部位的坐标生成触控区域。
	 * 2、触控区域样式采用背景图片样式。
	 * 3、根据性别、场合、部位标示、添加相应的背景图片引用
	 * </pre>
	 * 
	 * @param bodyPart
	 * @param x
	 * @param y
	 * @param bodyCode
	 */
	private void addBtnToSymptom(final String bodyName,
			final String sex,
			final boolean isBack, 
			final String tag, BodyPart bodyPart, int x,
			int y, int width, int height, String bodyCode) {
		final Button button = new Button(context);
		// The tag carries the body code that handleLevelFirstBodyData reads back.
		button.setTag(bodyCode);

		// A null bodyPart marks a grouped region such as a limb, back or head, whose background is
		// chosen by its tag.
		if (bodyPart == null) {
			setBtnBgDrawable(tag, button, isBack, sex);
		} else {
			// Buttons built from a BodyPart get tag "" from reCalculateBodyParts, so they are
			// transparent normally and translucent grey when pressed.
			if (tag.equals(UpperLimb) || tag.equals(LowLimb)) {
			} else {
				button.setBackgroundDrawable(addStatusListDrawable(
						new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(
								Color.argb(100, 204, 204, 204))));
			}
		}

		// All four values are divided by one width-based factor, which holds because the fitted
		// picture keeps its ratio. Example: original width 600 and bodyPicWidth 300 give factor 2,
		// so a 60×40 part at 100,200 becomes 30×20 at 50,100.
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
				(int) (width / (orginalPicWidth / bodyPicWidth)),
				(int) (height / (orginalPicWidth / bodyPicWidth)),
				(int) (x / (orginalPicWidth / bodyPicWidth)),
				(int) (y / (orginalPicWidth / bodyPicWidth)));

		button.setLayoutParams(layoutParams);

		// Limb buttons react only where a sub-part lies inside the limb rectangle, so they use a
		// raw touch listener instead of a click listener.
		if (tag.equals(UpperLimb) || tag.equals(LowLimb)) {
			button.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent mEvent) {

					// On a down inside a sub-part, the limb button shows the highlighted limb
					// image for the current sex and side.
					if (mEvent.getAction() == MotionEvent.ACTION_DOWN) {

						if (tag.equals(UpperLimb)) {
							List<BodyPart> upperLimb = person.getUpperLimb()
									.getBodyParts();
							boolean isInside = xYInside(mEvent.getX(),
									mEvent.getY(), upperLimb, UpperLimb);
							if (isInside) {
								upperBtn.setBackgroundDrawable(new BitmapDrawable(
										Utils_Bitmap
												.decodeSampledBitmapFromResource(
														context,
														sex.equals("man") ? (isBack ? R.drawable.man_upper_limb_back
																: R.drawable.man_upper_limb)
																: sex.equals("women") ? (isBack ? R.drawable.women_upper_limb_back
																		: R.drawable.women_upper_limb)
																		: (isBack ? R.drawable.baby_upper_limb_back
																				: R.drawable.baby_upper_limb),
																				0, 0)));
							}
						} else {
							List<BodyPart> lowLimb = person.getLowLimb()
									.getBodyParts();
							boolean isInside = xYInside(mEvent.getX(),
									mEvent.getY(), lowLimb, LowLimb);
							if (isInside) {
								lowBtn.setBackgroundDrawable(new BitmapDrawable(
										Utils_Bitmap
												.decodeSampledBitmapFromResource(
														context,
														sex.equals("man") ? (isBack ? R.drawable.man_low_limb_back
																: R.drawable.man_low_limb)
																: sex.equals("women") ? (isBack ? R.drawable.women_low_limb_back
																		: R.drawable.women_low_limb)
																		: (isBack ? R.drawable.baby_low_limb_back
																				: R.drawable.baby_low_limb),
																				0, 0)));
							}
						}

					} else if (mEvent.getAction() == MotionEvent.ACTION_MOVE) {
						if (tag.equals(UpperLimb)) {
							List<BodyPart> upperLimb = person.getUpperLimb()
									.getBodyParts();
							boolean isInside = xYInside(mEvent.getX(),
									mEvent.getY(), upperLimb, UpperLimb);
							if (isInside) {

							} else {
								upperBtn.setBackgroundDrawable(new ColorDrawable(
										Color.TRANSPARENT));

							}
						} else {
							List<BodyPart> lowLimb = person.getLowLimb()
									.getBodyParts();
							boolean isInside = xYInside(mEvent.getX(),
									mEvent.getY(), lowLimb, LowLimb);
							if (isInside) {

							} else {
								lowBtn.setBackgroundDrawable(new ColorDrawable(
										Color.TRANSPARENT));
							}
						}
					} else if (mEvent.getAction() == MotionEvent.ACTION_UP
							|| mEvent.getAction() == MotionEvent.ACTION_CANCEL) {
						if (tag.equals(UpperLimb)) {
							List<BodyPart> upperLimb = person.getUpperLimb()
									.getBodyParts();
							boolean isInside = xYInside(mEvent.getX(),
									mEvent.getY(), upperLimb, UpperLimb);
							if (isInside) {
								handleLevelFirstBodyData(button,isBack,sex,bodyName);
							}
							upperBtn.setBackgroundDrawable(new ColorDrawable(
									Color.TRANSPARENT));
						} else {
							List<BodyPart> lowLimb = person.getLowLimb()
									.getBodyParts();
							boolean isInside = xYInside(mEvent.getX(),
									mEvent.getY(), lowLimb, LowLimb);
							if (isInside) {
								handleLevelFirstBodyData(button,isBack,sex,bodyName);
							}
							lowBtn.setBackgroundDrawable(new ColorDrawable(
									Color.TRANSPARENT));
						}

					}
					// Returning false leaves the event to the Button itself. Because a Button is
					// clickable, it accepts the down, so later move and up events still reach this
					// listener.
					return false;
				}

			});
		} else {
			// Every other region queries on a plain click.
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					handleLevelFirstBodyData(button,isBack,sex,bodyName);
				}
			});
		}

		// The button is added to the overlay laid out by scaleImg.
		bodyPartChild.addView(button);
	}

	private void handleLevelFirstBodyData(Button button, boolean isBack, String sex,String bodyName){

		// Taps while a query is pending are ignored. Only onEventMainThread reopens the gate.
		if (isHttpReturnedOrTimeOut) {
			isHttpReturnedOrTimeOut = false;
				bodyCode = (String) button.getTag();
				this.bodyName = bodyName;
				// "man" maps to sex 1 and population 1. "women" maps to sex 2 and population 1.
				// Any other value maps to sex 0 and population 2.
				if (sex.equals("man")) {
					sexVal = "1";
					population = "1";
				} else if (sex.equals("women")) {
					sexVal = "2";
					population = "1";
				} else {
					sexVal = "0";
					population = "2";
				}
				
				position = isBack ? "2" : "1";

				// The fourth argument is the event key. For code c1 on a man's front it becomes
				// "c1_1_1_FG_Symptom_Human_". onEventMainThread rebuilds it from the same fields,
				// which cannot change while the gate is closed.
				API_Spm.querySpmSpmBody(context, new HM_BodyPart(bodyCode,
						sexVal, population, position, ""), true, bodyCode
						+ "_" + sexVal + "_" + position + "_" + className);
		}
	}

	private boolean xYInside(float xTo, float yTo, List<BodyPart> upperLimb,
			String bodyName) {

		// Touch coordinates are relative to the limb button. Each sub-part is therefore shifted by
		// the limb origin and then scaled.
		Iterator<BodyPart> iterator = upperLimb.iterator();

		while (iterator.hasNext()) {
			BodyPart bPart = iterator.next();

			// The last argument selects the origin. "upperLimb" uses the upper limb, and any other
			// value uses the lower limb.
			if (bodyName.equals("upperLimb")) {
				// Left and right edges are inclusive, the top edge is exclusive and the bottom
				// edge is inclusive. Example: limb x 100, part x 130 with width 40, and factor 2
				// give an x range of 15 to 35.
				if ((bPart.getX() - person.getUpperLimb().getX())
						/ (orginalPicWidth / bodyPicWidth) <= xTo
						&& xTo <= (bPart.getX() - person.getUpperLimb().getX() + bPart
								.getWidth()) / (orginalPicWidth / bodyPicWidth)
								&& (bPart.getY() - person.getUpperLimb().getY())
								/ (orginalPicWidth / bodyPicWidth) < yTo
								&& yTo <= (bPart.getY() - person.getUpperLimb().getY() + bPart
										.getHeight())
										/ (orginalPicWidth / bodyPicWidth)) {
					return true;
				}
			} else {
				if ((bPart.getX() - person.getLowLimb().getX())
						/ (orginalPicWidth / bodyPicWidth) <= xTo
						&& xTo <= (bPart.getX() - person.getLowLimb().getX() + bPart
								.getWidth()) / (orginalPicWidth / bodyPicWidth)
								&& (bPart.getY() - person.getLowLimb().getY())
								/ (orginalPicWidth / bodyPicWidth) < yTo
								&& yTo <= (bPart.getY() - person.getLowLimb().getY() + bPart
										.getHeight())
										/ (orginalPicWidth / bodyPicWidth)) {
					return true;
				}
			}

		}

		// A touch outside every sub-part, or an empty list, gives false.
		return false;
	}

	private StateListDrawable addStatusListDrawable(Drawable normal,
			Drawable pressed) {
		// StateListDrawable takes the first matching state. Pressed must therefore come first, and
		// the empty state catches every other case, including disabled.
		StateListDrawable sd = new StateListDrawable();
		sd.addState(new int[] { android.R.attr.state_pressed }, pressed);
		sd.addState(new int[] { android.R.attr.state_enabled }, normal);
		sd.addState(new int[] {}, normal);
		return sd;
	}

	/**
	 * Tag values that mark the two limb buttons.
	 */
	private final String LowLimb = "lowLimb";
	private final String UpperLimb = "upperLimb";

	private void setBtnBgDrawable(String tag, Button btn, boolean isBack,
			String sex) {
		// The back, chest, reproduction and buttocks images vary only by sex, not by isBack.
		// Buttocks always uses the _back image.
		if (tag.equals("back")) {
			Bitmap backBitMap = Utils_Bitmap
					.decodeSampledBitmapFromResource(context,
							sex.equals("man") ? R.drawable.man_backside
									: sex.equals("women") ? R.drawable.women_backside
											: R.drawable.baby_backside, 0, 0);
			btn.setBackgroundDrawable(addStatusListDrawable(new ColorDrawable(
					Color.TRANSPARENT), new BitmapDrawable(
					getResources(), backBitMap)));

		} else if (tag.equals("head")) {

			Bitmap backBitMap = Utils_Bitmap
					.decodeSampledBitmapFromResource(
							context,
							sex.equals("man") ? (isBack ? R.drawable.man_head_back
									: R.drawable.man_head)
									: sex.equals("women") ? (isBack ? R.drawable.women_head_back
											: R.drawable.women_head)
											: (isBack ? R.drawable.baby_head_back
													: R.drawable.baby_head), 0, 0);
			btn.setBackgroundDrawable(addStatusListDrawable(new ColorDrawable(
					Color.TRANSPARENT), new BitmapDrawable(
					getResources(), backBitMap)));

		} else if (tag.equals("neck")) {

			Bitmap backBitMap = Utils_Bitmap
					.decodeSampledBitmapFromResource(
							context,
							sex.equals("man") ? (isBack ? R.drawable.man_neck_back
									: R.drawable.man_neck)
									: sex.equals("women") ? (isBack ? R.drawable.women_neck_back
											: R.drawable.women_neck)
											: (isBack ? R.drawable.baby_neck_back
													: R.drawable.baby_neck), 0, 0);
			btn.setBackgroundDrawable(addStatusListDrawable(new ColorDrawable(
					Color.TRANSPARENT), new BitmapDrawable(
					getResources(), backBitMap)));

		} else if (tag.equals("chest")) {

			Bitmap backBitMap = Utils_Bitmap
					.decodeSampledBitmapFromResource(
							context,
							sex.equals("man") ? R.drawable.man_chest : sex
									.equals("women") ? R.drawable.women_chest
											: R.drawable.baby_chest, 0, 0);
			btn.setBackgroundDrawable(addStatusListDrawable(new ColorDrawable(
					Color.TRANSPARENT), new BitmapDrawable(
					getResources(), backBitMap)));

		} else if (tag.equals("lumbar")) {

			Bitmap backBitMap = Utils_Bitmap
					.decodeSampledBitmapFromResource(
							context,
							sex.equals("man") ? (isBack ? R.drawable.man_lumbar_back
									: R.drawable.man_lumbar)
									: sex.equals("women") ? (isBack ? R.drawable.women_lumbar_back
											: R.drawable.women_lumbar)
											: (isBack ? R.drawable.baby_lumbar_back
													: R.drawable.baby_lumbar), 0, 0);
			btn.setBackgroundDrawable(addStatusListDrawable(new ColorDrawable(
					Color.TRANSPARENT), new BitmapDrawable(
					getResources(), backBitMap)));

		} else if (tag.equals("reproduction")) {
			Bitmap backBitMap = Utils_Bitmap
					.decodeSampledBitmapFromResource(
							context,
							sex.equals("man") ? R.drawable.man_reproduction
									: sex.equals("women") ? R.drawable.women_reproduction
											: R.drawable.baby_reproduction, 0, 0);
			btn.setBackgroundDrawable(addStatusListDrawable(new ColorDrawable(
					Color.TRANSPARENT), new BitmapDrawable(
					getResources(), backBitMap)));

		} else if (tag.equals("buttocks")) {
			Bitmap backBitMap = Utils_Bitmap
					.decodeSampledBitmapFromResource(
							context,
							sex.equals("man") ? R.drawable.man_buttocks_back
									: sex.equals("women") ? R.drawable.women_buttocks_back
											: R.drawable.baby_buttocks_back, 0, 0);
			btn.setBackgroundDrawable(addStatusListDrawable(new ColorDrawable(
					Color.TRANSPARENT), new BitmapDrawable(
					getResources(), backBitMap)));

		} else if (tag.equals(UpperLimb)) {
			// Stores the limb button for its touch listener. The limb stays transparent until
			// touched.
			upperBtn = btn;
			btn.setBackgroundColor(Color.TRANSPARENT);
		} else if (tag.equals(LowLimb)) {
			lowBtn = btn;
			btn.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Positions 0 to 2 pick the role button image. Any other position leaves the bitmap null,
	 * which clears the button's image.
	 */
	private void switchPeopleBtn(int position) {
		Bitmap bitmap = null;
		switch (position) {
		case 0:
			bitmap = Utils_Bitmap.decodeSampledBitmapFromResource(context,
					R.drawable.man_btn, 0, 0);
			break;
		case 1:
			bitmap = Utils_Bitmap.decodeSampledBitmapFromResource(context,
					R.drawable.women_btn, 0, 0);
			break;

		case 2:
			bitmap = Utils_Bitmap.decodeSampledBitmapFromResource(context,
					R.drawable.baby_btn, 0, 0);
			break;

		default:
			break;
		}
		peopleSelectedBtn.setImageBitmap(bitmap);
	}

	/**
	 * Only swaps the picture, decoding it at the current laid-out size. Callers rebuild the
	 * buttons themselves.
	 */
	public void switchPeople(int peopleCatalog, boolean isBack) {

		switch (peopleCatalog) {
		case 0:
			bodyPic.setImageBitmap(Utils_Bitmap
					.decodeSampledBitmapFromResource(context,
							isBack ? R.drawable.man_back : R.drawable.man,
							bodyPicWidth, bodyPicHeight));
			break;

		case 1:
			bodyPic.setImageBitmap(Utils_Bitmap
					.decodeSampledBitmapFromResource(context,
							isBack ? R.drawable.women_back : R.drawable.women,
							bodyPicWidth, bodyPicHeight));
			break;

		case 2:
			bodyPic.setImageBitmap(Utils_Bitmap
					.decodeSampledBitmapFromResource(context,
							isBack ? R.drawable.baby_back : R.drawable.baby,
							bodyPicWidth, bodyPicHeight));
			break;

		default:
			break;
		}

	}


	/**
	 * 密度
	 * 
	 * @return
	 */
	@Override
	protected float getDensityDpi() {
		// Returns the density scale factor, not dots per inch. calculatePicSize multiplies it by
		// 55.
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.density;
	}

	/***
	 * 切换角色
	 */
	@Click(R.id.people_selected_btn)
	void changeRole() {
		// A role change always starts on the front view.
		isBack = false;
		// Example: a counter value of 4 gives position 1 and entry index 2.
		peolpleCatalog += 1;
		int position = peolpleCatalog % 3;
		switchPeopleBtn(position);
		switchPeople(position, isBack);
		// Front views use the even indexes 0, 2 and 4, so three figures need at least five entries
		// here.
		person = persons.get(position * 2);
		reCalculateBodyParts(person);
	}

	/***
	 * 转身
	 */
	@Click(R.id.turn_back_btn)
	void turnBack() {
		// Flips between front and back.
		if (isBack) {
			isBack = false;
		} else {
			isBack = true;
		}
		int position = peolpleCatalog % 3;
		switchPeople(position, isBack);
		// Example: position 2 on the back gives index 5, so six entries cover every figure and
		// side.
		person = persons.get(isBack ? (position * 2 + 1) : position * 2);
		reCalculateBodyParts(person);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (bodyPic != null) {
			// Drops the image's reference to the decoded bitmap when the view is torn down.
			bodyPic.setImageBitmap(null);
			bodyPic.destroyDrawingCache();
		}
	}

	/***
	 * 处理身体部位接口返回的数据
	 * 
	 * @param bean
	 */
	public void onEventMainThread(BN_BodyPart bean) {
		// 有网络时忽略数据标记为5的事件
		if (Utils_Net.isConnected(context) && bean.getDataBaseFlag() == 5) {
			// Returning here leaves the gate closed for this event.
			return;
		}

		// The gate reopens before the result code is checked, so failed or unmatched replies also
		// allow new taps.
		isHttpReturnedOrTimeOut = true;
		int resultCode = bean.getResultCode();
		if (resultCode == 0) {

			String eventType = bean.getEventType();
			// Only a reply whose key matches the last query acts; any other reply is ignored.
			if (eventType.equals(bodyCode + "_" + sexVal + "_" + position + "_"
					+ className)) {
				DebugLog.v("bodyPart.getBody().getType() = "
						+ bean.getBody().getType());
				// Type "0" opens the wiki page for the region. Any other type goes to the symptom
				// list.
				if("0".equals(bean.getBody().getType())){
					Bundle b = new Bundle();
					b.putString("bodyCode", bodyCode);
					b.putString("sex", sexVal);
					b.putString("population", population);
					b.putString("bodyName", bodyName);
					Intent intent = AC_ContainFGBase.createAnotationIntent(context,
							FG_Symptom_Human_Part_Wiki.class.getName(), bodyName, b);
					startActivity(intent);
				}else{
					jump2BodyListPage(bean.getBody());
				}
				
			}
		}
	}

	/***
	 * 传递参数
	 * 
	 * @param bodyPart
	 */
	private void jump2BodyListPage(BN_BodyPartBody bodyPart) {

		//如果列表为空，则表示没有相应症状，提示后返回
		if (bodyPart == null || bodyPart.getList() == null
				|| bodyPart.getList().size() == 0) {
			// An empty or missing list shows a toast and stays on this page.
			ToastUtil.toast(context, getString(R.string.no_symptoms));
			return;
		}

		// Passes the current query parameters and the whole body to the list page.
		Bundle mBundle = new Bundle();
		mBundle.putString("population", population);
		mBundle.putString("position", position);
		mBundle.putString("sexVal", sexVal);
		mBundle.putString("bodyName", bodyName);
		mBundle.putString("bodyCode", bodyCode);
		mBundle.putSerializable("bodyPartBody", bodyPart);
		
		Intent intent = AC_ContainFGBase.createAnotationIntent(context,FG_Symptom_Human_Part_List.class.getName(), bodyName,mBundle);

		startActivity(intent);
	}

}
