/*
 * Reads an XML file from the app assets with a pull parser and builds a list of Person objects,
 * each holding its named body regions, free body parts and up to one upper and one lower limb. A
 * single pass keeps the objects being built in locals, plus the limb field. Start tags create or
 * fill objects, and end tags attach them to their parent. The width, height and button sizes from
 * a persons element are copied into every person that follows, so that element must come first.
 * Any error is printed and the persons completed so far are returned.
 */
package com.android.medicine.utils;

import android.content.Context;

import com.android.medicine.activity.home.found.disease.BodyPart;
import com.android.medicine.activity.home.found.disease.Person;
import com.android.medicine.activity.home.found.disease.UpperOrLowLimb;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 根据xml得到数据
 *
 */
public class PeopleXMLParser {
	private Context context;
	/**
	 * Passed as the namespace to every attribute lookup, so attributes are matched by plain name.
	 */
	private static final String ns = null;

	/**
	 * Non-null only between an upper-limb or low-limb start tag and its end tag. It decides both
	 * which attributes a bodyPart reads and which list it joins. It is a field, so it carries over
	 * between parse calls and is cleared only by a limb end tag.
	 */
	private String limb = null;

	public PeopleXMLParser(Context context) {
		this.context = context;
	}

	// 解析单个xml
	public List<Person> parse(String path) {

		// Persons are added only when their closing tag is reached, so a person cut off by an
		// error is not returned.
		List<Person> psonList = new ArrayList<Person>();
		UpperOrLowLimb upperLimb = null;
		UpperOrLowLimb lowLimb = null;
		List<BodyPart> limbParts = null;
		List<BodyPart> bodyParts = null;
		Person person = null;
		BodyPart bodyPart = null;
		// Stay 0 if no persons element comes before a person.
		float width = 0, height = 0;
		int btnWidth = 0, btnHeight = 0;

		XmlPullParser xmlParse = null;
		try {
			// If the factory fails, xmlParse stays null, setInput below throws, the catch swallows
			// it, and an empty list is returned.
			xmlParse = XmlPullParserFactory.newInstance().newPullParser();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}
		try {
			// The path is resolved against the assets folder, not the file system.
			InputStream is = context.getResources().getAssets().open(path);
			// 将xml设置进来
			xmlParse.setInput(is, "utf-8");
			// 判断到什么标签
			int eventType = xmlParse.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				// 文档开始
				case XmlPullParser.START_DOCUMENT:
					break;
				// 当解析到开始标签
				case XmlPullParser.START_TAG:
					String tag = xmlParse.getName();
					System.out.println("tag is " + tag);
					if (tag.equals("persons")) {
						System.out.println("persons");
						// A missing attribute reaches parseFloat as null and throws, which ends
						// the whole parse.
						width = Float.parseFloat(xmlParse.getAttributeValue(ns,
								"width"));
						height = Float.parseFloat(xmlParse.getAttributeValue(
								ns, "height"));
						btnWidth = Integer.parseInt(xmlParse.getAttributeValue(
								ns, "btnWidth"));
						btnHeight = Integer.parseInt(xmlParse
								.getAttributeValue(ns, "btnHeight"));
					} else if (tag.equals("person")) {
						// Only the exact text "true" marks a back view; a missing isback attribute
						// throws on equals.
						String isBack = xmlParse.getAttributeValue(ns, "isback");
						String sex = xmlParse.getAttributeValue(ns, "sex");
						// Each person starts a fresh list for the body parts that are not inside a
						// limb.
						bodyParts = new ArrayList<BodyPart>();
						person = new Person();
						person.setBack(isBack.equals("true"));
						person.setSex(sex);
						person.setWidth(width);
						person.setHeight(height);
						person.setBtnWidth(btnWidth);
						person.setBtnHeight(btnHeight);

					} else if (tag.equals("bodyPart")) {
						// Inside a limb a part reads x, y, width and height; outside a limb it
						// reads x, y, name and bodycode instead. For example, a part inside an
						// upper-limb gets a size but no name.
						bodyPart = new BodyPart();
						bodyPart.setX(Integer.parseInt(xmlParse.getAttributeValue(ns,
								"x")));
						bodyPart.setY(Integer.parseInt(xmlParse.getAttributeValue(ns,
								"y")));
						if (limb != null) {
							bodyPart.setWidth(Integer.parseInt(xmlParse
									.getAttributeValue(ns, "width")));
							bodyPart.setHeight(Integer.parseInt(xmlParse
									.getAttributeValue(ns, "height")));
						} else {
							bodyPart.setPartName(xmlParse.getAttributeValue(ns, "name"));
							bodyPart.setBodyCode(xmlParse.getAttributeValue(ns,
									"bodycode"));
						}
					} else if (tag.equals("back")) {
						// Packs the region as "x,y,width,height,bodycode", e.g. x=10, y=20,
						// width=30, height=40, bodycode=B1 gives "10,20,30,40,B1". A missing
						// attribute appears as "null". The same format is used for the head, neck,
						// chest, lumbar, reproduction and buttocks regions, and each needs a
						// person already opened.
						String back = xmlParse.getAttributeValue(ns, "x")
								+ ","
								+ xmlParse.getAttributeValue(ns, "y")
								+ ","
								+ xmlParse.getAttributeValue(ns, "width")
								+ ","
								+ xmlParse.getAttributeValue(ns, "height")
								+ ","
								+ xmlParse
										.getAttributeValue(ns, "bodycode");
						person.setBack(back);
					} else if (tag.equals("head")) {
						String head = xmlParse.getAttributeValue(ns, "x")
								+ ","
								+ xmlParse.getAttributeValue(ns, "y")
								+ ","
								+ xmlParse.getAttributeValue(ns, "width")
								+ ","
								+ xmlParse.getAttributeValue(ns, "height")
								+ ","
								+ xmlParse
										.getAttributeValue(ns, "bodycode");
						person.setHead(head);
					} else if (tag.equals("neck")) {
						String neck = xmlParse.getAttributeValue(ns, "x")
								+ ","
								+ xmlParse.getAttributeValue(ns, "y")
								+ ","
								+ xmlParse.getAttributeValue(ns, "width")
								+ ","
								+ xmlParse.getAttributeValue(ns, "height")
								+ ","
								+ xmlParse
										.getAttributeValue(ns, "bodycode");
						person.setNeck(neck);
					} else if (tag.equals("chest")) {
						String chest = xmlParse.getAttributeValue(ns, "x")
								+ ","
								+ xmlParse.getAttributeValue(ns, "y")
								+ ","
								+ xmlParse.getAttributeValue(ns, "width")
								+ ","
								+ xmlParse.getAttributeValue(ns, "height")
								+ ","
								+ xmlParse
										.getAttributeValue(ns, "bodycode");
						person.setChest(chest);
					} else if (tag.equals("lumbar")) {
						String lumbar = xmlParse.getAttributeValue(ns, "x")
								+ ","
								+ xmlParse.getAttributeValue(ns, "y")
								+ ","
								+ xmlParse.getAttributeValue(ns, "width")
								+ ","
								+ xmlParse.getAttributeValue(ns, "height")
								+ ","
								+ xmlParse
										.getAttributeValue(ns, "bodycode");
						person.setLumbar(lumbar);
					} else if (tag.equals("reproduction")) {
						String reproduction = xmlParse.getAttributeValue(ns, "x")
								+ ","
								+ xmlParse.getAttributeValue(ns, "y")
								+ ","
								+ xmlParse.getAttributeValue(ns, "width")
								+ ","
								+ xmlParse.getAttributeValue(ns, "height")
								+ ","
								+ xmlParse
										.getAttributeValue(ns, "bodycode");
						person.setReproduction(reproduction);
					} else if (tag.equals("buttocks")) {
						String buttocks = xmlParse.getAttributeValue(ns, "x")
								+ ","
								+ xmlParse.getAttributeValue(ns, "y")
								+ ","
								+ xmlParse.getAttributeValue(ns, "width")
								+ ","
								+ xmlParse.getAttributeValue(ns, "height")
								+ ","
								+ xmlParse
										.getAttributeValue(ns, "bodycode");
						person.setButtocks(buttocks);
					} else if (tag.equals("upper-limb")) {
						// Opening a limb resets limbParts so the following bodyPart tags collect
						// under this limb. Its geometry must parse as integers.
						limb = "upper-limb";
						limbParts = new ArrayList<BodyPart>();
						upperLimb = new UpperOrLowLimb();
						upperLimb.setX(Integer.parseInt(xmlParse
								.getAttributeValue(ns, "x")));
						upperLimb.setY(Integer.parseInt(xmlParse
								.getAttributeValue(ns, "y")));
						upperLimb.setWidth(Integer.parseInt(xmlParse
								.getAttributeValue(ns, "width")));
						upperLimb.setHeight(Integer.parseInt(xmlParse
								.getAttributeValue(ns, "height")));
						upperLimb.setBodyCode(xmlParse.getAttributeValue(ns,
								"bodycode"));
					} else if (tag.equals("low-limb")) {
						limb = "low-limb";
						limbParts = new ArrayList<BodyPart>();
						lowLimb = new UpperOrLowLimb();
						lowLimb.setX(Integer.parseInt(xmlParse
								.getAttributeValue(ns, "x")));
						lowLimb.setY(Integer.parseInt(xmlParse
								.getAttributeValue(ns, "y")));
						lowLimb.setWidth(Integer.parseInt(xmlParse
								.getAttributeValue(ns, "width")));
						lowLimb.setHeight(Integer.parseInt(xmlParse
								.getAttributeValue(ns, "height")));
						lowLimb.setBodyCode(xmlParse.getAttributeValue(ns,
								"bodycode"));
					}
					break;
				// 结束标签
				case XmlPullParser.END_TAG:
					// 把解析完的person及其部位加入列表
					if (xmlParse.getName().equals("person")) {
						// The person's loose body parts are attached only now, after all its
						// children have been read.
						person.setBodyParts(bodyParts);
						psonList.add(person);
						System.out.println("person");
					} else if (xmlParse.getName().equals("bodyPart")) {
						// Routes the finished part by the same limb flag used when it was started.
						if (limb != null) {
							limbParts.add(bodyPart);
						} else {
							bodyParts.add(bodyPart);
						}
					} else if (xmlParse.getName().equals("upper-limb")) {
						upperLimb.setBodyParts(limbParts);
						person.setUpperLimb(upperLimb);
						// Clearing the flag sends later bodyPart tags back to the person's own
						// list.
						limb = null;
						limbParts = null;
					} else if (xmlParse.getName().equals("low-limb")) {
						lowLimb.setBodyParts(limbParts);
						person.setLowLimb(lowLimb);
						limb = null;
						limbParts = null;
					}
					break;
				}
				// 下一个事件
				eventType = xmlParse.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return psonList;
	}
}
