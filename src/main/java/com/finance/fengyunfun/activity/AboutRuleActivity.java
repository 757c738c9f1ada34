package com.finance.fengyunfun.activity;

/**
 * 用户协议（文字页）
 */
public class AboutRuleActivity extends FunctionIntroductionActivity {

	@Override
	protected String[] getPage() {
		return new String[] { "用户协议",
				"1. 用户应使用真实的手机号码注册和登录，并妥善保管验证码。\n"
				+ "2. 用户在PK、比赛和练习中应遵守公平原则，不得使用作弊手段。\n"
				+ "3. 用户发布的信息不得违反法律法规，不得侵犯他人权益。\n"
				+ "4. 我们会保护用户的个人信息，未经同意不会向第三方提供。\n"
				+ "5. 比赛奖品以比赛说明为准，最终解释权归本应用所有。" };
	}
}
