/*
 * Screen whose buttons each send one backend call. onTestClick reads the service id from the
 * pressed button's tag, fills a parameter map from the public fields and fixed literals, and picks
 * a callback and whether the call is encrypted; it then passes all three to RequestLauncher.send.
 * The tag "upload" starts the avatar upload instead. openWebPage shows returned HTML text in
 * WebActivity.
 */
package common.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldatix.webloan.R;
import com.caldatix.webloan.util.DialogHelper;

import common.net.RequestLauncher;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * 接口测试：每个按钮（tag 为 ServiceId）发送一个请求，应答交给对应的回调。
 */
public class ActivityTest extends Activity {
	/**
	 * Set to this in onCreate and null before that.
	 */
	public Activity activity;

	/** Values the requests send; set them before pressing a button. */
	public String mobile = "13800000000";
	public String password = "a123456";
	public String newPassword = "b123456";
	public String tradePassword = "123456";
	public String smsAction = "2";
	/**
	 * Empty until set, so S0002, S0003, S0027 and S0029 send an empty SMSVerifyCode unless it is
	 * filled in first.
	 */
	public String smsCode = "";
	public String email = "test@example.com";
	/**
	 * Sent as VerifyCode by S0027 and empty until set.
	 */
	public String emailCode = "";
	public String productId = "1001";
	public String loanId = "2001";
	public String amount = "100";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.test);
	}

	/** Opens the HTML text (recharge / withdraw form) in WebActivity. */
	public void openWebPage(String html) {
		// The static field must be filled before startActivity, because WebActivity reads it when
		// it loads the page.
		WebActivity.html = html;
		startActivity(new Intent(this, WebActivity.class));
	}

	public void onTestClick(View view) {
		// The tag must be a String; a button without one makes the String switch that follows
		// throw NullPointerException.
		String serviceId = (String) view.getTag();
		// The loading dialog is shown before every request, the upload included.
		DialogHelper.showLoading(this);
		if ("upload".equals(serviceId)) {
			// On success the upload reply goes to UploadCallback; on failure EmptyCallback runs
			// through ImageUploadTask.pendingCallback, and no parameter map is built.
			RequestLauncher.upload(this, new EmptyCallback(this), new UploadCallback(this));
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The service id travels inside the parameter map itself.
		map.put("ServiceId", serviceId);
		// A tag that matches no case leaves callback null and encrypted true, and the request is
		// still sent with ServiceId alone.
		ResultCallback callback = null;
		// Requests are encrypted by default; 13 cases switch it off: S0001, S0008, S0010, S0012,
		// S0031, S0035 to S0040, S0043 and S0047.
		boolean encrypted = true;
		switch (serviceId) {
		case "S0001":
			map.put("Mobile", mobile);
			// Action comes from smsAction, which is "2" unless it is changed.
			map.put("Action", smsAction);
			callback = new SmsCodeSentCallback(this);
			encrypted = false;
			break;
		case "S0002":
			map.put("RegisterType", "0");
			map.put("Mobile", mobile);
			map.put("Password", password);
			map.put("SMSVerifyCode", smsCode);
			callback = new RegisterCallback(this);
			break;
		case "S0003":
			map.put("Password", password);
			map.put("Mobile", mobile);
			map.put("SMSVerifyCode", smsCode);
			callback = new ResetPasswordCallback(this);
			break;
		case "S0004":
			map.put("Password", password);
			map.put("NewPassword", newPassword);
			callback = new ChangePasswordCallback(this);
			break;
		case "S0005":
			map.put("Mobile", mobile);
			map.put("Password", password);
			callback = new LoginCallback(this);
			break;
		case "S0008":
			map.put("Type", "2");
			// PageIndex and PageSize go in as Integer objects, unlike the String values everywhere
			// else.
			map.put("PageIndex", 1);
			map.put("PageSize", 10);
			callback = new LoanListCallback(this);
			encrypted = false;
			break;
		case "S0009":
			// S0009 and S0015 send fixed card and region values; here PayPassword is a literal,
			// while S0015 takes TradePassword from the field.
			map.put("BankCard", "6222020200000000000");
			map.put("Bank", "102");
			map.put("SubBank", "测试支行");
			map.put("Province", "11");
			map.put("City", "1101");
			map.put("PayPassword", "12345678");
			callback = new OpenAccountCallback(this);
			break;
		case "S0010":
			callback = new BannerCallback(this);
			encrypted = false;
			break;
		case "S0011":
			map.put("CashAmount", amount);
			callback = new RechargeCallback(this);
			break;
		case "S0012":
			map.put("PageIndex", 1);
			map.put("PageSize", 10);
			callback = new ProductListCallback(this);
			encrypted = false;
			break;
		case "S0013":
			map.put("CashAmount", amount);
			map.put("TradePassword", tradePassword);
			callback = new WithdrawCallback(this);
			break;
		case "S0015":
			map.put("BankCard", "6222020200000000001");
			map.put("Bank", "102");
			map.put("SubBank", "测试支行");
			map.put("Province", "11");
			map.put("City", "1101");
			map.put("District", "110101");
			map.put("TradePassword", tradePassword);
			callback = new AddBankCardCallback(this);
			break;
		case "S0016":
			callback = new BankCardQueryCallback(this);
			break;
		case "S0017":
			map.put("Type", "0");
			map.put("PageIndex", 1);
			map.put("PageSize", 20);
			callback = new FinanceRecordCallback(this);
			break;
		case "S0019":
			// S0019, S0035, S0038, S0039 and S0040 send loanId as Id, while S0036 and S0037 send
			// productId.
			map.put("Id", loanId);
			map.put("Amount", amount);
			map.put("TradePassword", tradePassword);
			map.put("Type", "1");
			callback = new InvestCallback(this);
			break;
		case "S0020":
			map.put("BillType", "0");
			map.put("PageIndex", 1);
			map.put("PageSize", 20);
			callback = new AccountRecordCallback(this);
			break;
		case "S0024":
			callback = new AccountInfoCallback(this);
			break;
		case "S0027":
			map.put("EMail", email);
			map.put("VerifyCode", emailCode);
			map.put("TradePassword", tradePassword);
			// S0027 carries both the email code and the SMS code along with the trade password.
			map.put("SMSVerifyCode", smsCode);
			map.put("Mobile", mobile);
			callback = new EmailVerifyCallback(this);
			break;
		case "S0029":
			map.put("TradePassword", tradePassword);
			map.put("Mobile", mobile);
			map.put("SMSVerifyCode", smsCode);
			callback = new SetTradePasswordCallback(this);
			break;
		case "S0031":
			map.put("Duration", "12");
			map.put("RepaymentType", "1");
			map.put("Rate", "8");
			// Rewards goes out as an empty string rather than being left out.
			map.put("Rewards", "");
			map.put("Money", "10000");
			callback = new CalculatorCallback(this);
			encrypted = false;
			break;
		case "S0032":
			// The real-name data here and the contact data of S0033 are fixed literals, not
			// fields.
			map.put("RealName", "张三");
			map.put("CerId", "110101199001011234");
			callback = new RealNameAuthCallback(this);
			break;
		case "S0033":
			map.put("Email", email);
			map.put("Province", "北京市");
			map.put("City", "北京市");
			map.put("Area", "东城区");
			map.put("ProvinceCode", "11");
			map.put("CityCode", "1101");
			map.put("AreaCode", "110101");
			map.put("ContractUser", "李四");
			map.put("ContractPhone", "13900000000");
			callback = new CompleteInfoCallback(this);
			break;
		case "S0034":
			map.put("PageIndex", 1);
			map.put("PageSize", 20);
			callback = new IncomeRecordCallback(this);
			break;
		case "S0035":
			map.put("Id", loanId);
			callback = new ContentCallback(this);
			encrypted = false;
			break;
		case "S0036":
			map.put("Id", productId);
			callback = new ProductDetailCallback(this);
			encrypted = false;
			break;
		case "S0037":
			map.put("Id", productId);
			map.put("PageIndex", 1);
			map.put("PageSize", 20);
			callback = new JoinRecordCallback(this);
			encrypted = false;
			break;
		case "S0038":
			map.put("Id", loanId);
			callback = new LoanDetailCallback(this);
			encrypted = false;
			break;
		case "S0039":
			map.put("Id", loanId);
			map.put("PageIndex", 1);
			map.put("PageSize", 10);
			callback = new InvestRecordCallback(this);
			encrypted = false;
			break;
		case "S0040":
			map.put("Id", loanId);
			map.put("PageIndex", 1);
			map.put("PageSize", 10);
			callback = new RepayRecordCallback(this);
			encrypted = false;
			break;
		case "S0041":
			// Like S0016 and S0024, this case sends ServiceId alone, but encrypted.
			callback = new BalanceCallback(this);
			break;
		case "S0043":
			callback = new VersionUpdateCallback(this);
			encrypted = false;
			break;
		case "S0045":
			map.put("EMail", email);
			callback = new EmailCodeCallback(this);
			break;
		case "S0047":
			map.put("Advice", "测试反馈");
			map.put("Contact", mobile);
			callback = new FeedbackCallback(this);
			encrypted = false;
			break;
		}
		// Every press except the upload ends here with a single send, and send copies the map into
		// its task.
		RequestLauncher.send(this, map, callback, encrypted);
	}
}
