package serpro.ppgd.irpf.rendpf;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.rendpj.ColecaoTotalizada;
import serpro.ppgd.negocio.Valor;

/**
 * Os rendimentos de pessoa física e do exterior dos dependentes, um item por dependente, com os
 * totais de todos eles.
 */
public class ColecaoRendPFDependente extends ColecaoTotalizada<ItemRendPFDependente> {

	private final ValorTotalizado totalPessoaFisica = new ValorTotalizado(this, "Total do trabalho não assalariado");
	private final ValorTotalizado totalAlugueis = new ValorTotalizado(this, "Total dos aluguéis");
	private final ValorTotalizado totalOutros = new ValorTotalizado(this, "Total de outros");
	private final ValorTotalizado totalExterior = new ValorTotalizado(this, "Total do exterior");
	private final ValorTotalizado totalPrevidencia = new ValorTotalizado(this, "Total da previdência oficial");
	private final ValorTotalizado totalDependentes = new ValorTotalizado(this, "Total de dependentes");
	private final ValorTotalizado totalPensaoAlimenticia = new ValorTotalizado(this, "Total da pensão alimentícia");
	private final ValorTotalizado totalLivroCaixa = new ValorTotalizado(this, "Total do livro caixa");
	private final ValorTotalizado totalDarfPago = new ValorTotalizado(this, "Total do DARF pago");

	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	public ColecaoRendPFDependente(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(ItemRendPFDependente.NOME_FICHA);
	}

	@Override
	public ItemRendPFDependente instanciaNovoObjeto() {
		return new ItemRendPFDependente(declaracao.get());
	}

	@Override
	protected void totalizar() {
		Valor pessoaFisica = new Valor();
		Valor alugueis = new Valor();
		Valor outros = new Valor();
		Valor exterior = new Valor();
		Valor previdencia = new Valor();
		Valor dependentes = new Valor();
		Valor pensao = new Valor();
		Valor livroCaixa = new Valor();
		Valor darf = new Valor();
		for (ItemRendPFDependente item : itens()) {
			pessoaFisica.append('+', item.getTotalPessoaFisica());
			alugueis.append('+', item.getTotalAlugueis());
			outros.append('+', item.getTotalOutros());
			exterior.append('+', item.getTotalExterior());
			previdencia.append('+', item.getTotalPrevidencia());
			dependentes.append('+', item.getTotalDependentes());
			pensao.append('+', item.getTotalPensaoAlimenticia());
			livroCaixa.append('+', item.getTotalLivroCaixa());
			darf.append('+', item.getTotalDarfPago());
		}
		totalPessoaFisica.setConteudo(pessoaFisica);
		totalAlugueis.setConteudo(alugueis);
		totalOutros.setConteudo(outros);
		totalExterior.setConteudo(exterior);
		totalPrevidencia.setConteudo(previdencia);
		totalDependentes.setConteudo(dependentes);
		totalPensaoAlimenticia.setConteudo(pensao);
		totalLivroCaixa.setConteudo(livroCaixa);
		totalDarfPago.setConteudo(darf);
	}

	/** Se todos os dependentes da lista têm o CPF informado. */
	public boolean todosCpfsPreenchidos() {
		for (ItemRendPFDependente item : itens()) {
			if (item.getCpf().isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Acerta o trabalho não assalariado de cada dependente pelos seus lançamentos. */
	public void limparTrabalhoNaoAssalariadoSemLancamento() {
		for (ItemRendPFDependente item : itens()) {
			item.limparTrabalhoNaoAssalariadoSemLancamento();
		}
	}

	public ValorTotalizado getTotalPessoaFisica() {
		return totalPessoaFisica;
	}

	public ValorTotalizado getTotalAlugueis() {
		return totalAlugueis;
	}

	public ValorTotalizado getTotalOutros() {
		return totalOutros;
	}

	public ValorTotalizado getTotalExterior() {
		return totalExterior;
	}

	public ValorTotalizado getTotalPrevidencia() {
		return totalPrevidencia;
	}

	public ValorTotalizado getTotalDependentes() {
		return totalDependentes;
	}

	public ValorTotalizado getTotalPensaoAlimenticia() {
		return totalPensaoAlimenticia;
	}

	public ValorTotalizado getTotalLivroCaixa() {
		return totalLivroCaixa;
	}

	public ValorTotalizado getTotalDarfPago() {
		return totalDarfPago;
	}
}
